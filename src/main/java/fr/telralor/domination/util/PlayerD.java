/*
 * Per-player game record holding the scoreboard team, the chosen kit and a domination flag.
 * getColorTeam reports the side from the scoreboard team when teams exist, and from the blue list
 * otherwise.
 */
package fr.telralor.domination.util;

import fr.telralor.domination.main.Main;
import fr.telralor.domination.util.kit.Kit;

import org.bukkit.OfflinePlayer;
import org.bukkit.scoreboard.Team;

public class PlayerD {

    private Main pl;
    private Team team;
    /**
     * Null until a kit is selected; Domination.start equips it only when set.
     */
    private Kit kit;
    private boolean isInDominate = false;
    private OfflinePlayer p;

    public PlayerD(OfflinePlayer p, Main pl) {
        this.p = p;
        this.pl = pl;
    }

    public OfflinePlayer getPlayer() {
        return p;
    }

    public Team getTeam() {
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    /**
     * Any team other than teams.blue is reported as "red". Without teams (pseudoInColor false), the
     * blue list decides.
     */
    public String getColorTeam() {
        if (pl.teams != null ? getTeam() == pl.teams.blue : pl.blue.getPlayers().contains(p)) {
            return "blue";
        }else {
            return "red";
        }
    }

    public boolean isInDominate() {
        return isInDominate;
    }

    public void setInDominate(boolean inDominate) {
        isInDominate = inDominate;
    }

    public Kit getKit() {
        return kit;
    }

    public void setKit(Kit kit) {
        this.kit = kit;
    }
}
