/*
 * Registers two teams, each allowing friendly fire and carrying a colour-code prefix, on an
 * existing scoreboard, and exposes both teams and that scoreboard as public fields. Construct it
 * only once per scoreboard, since registering a team name that already exists throws.
 */
package fr.telralor.domination.util.scoreboard;

import fr.telralor.domination.main.Main;

import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class Teams {
	
	public Team red;
	public Team blue;
	public Scoreboard sb;
	
	public Teams(Main pl) {
		sb = pl.scoreboard.getScoreboard();
        red = sb.registerNewTeam("Bleu");
        red.setAllowFriendlyFire(true);
        red.setPrefix("§c");
        blue = sb.registerNewTeam("Rouge");
        blue.setAllowFriendlyFire(true);
        blue.setPrefix("§b");
	}
	
}
