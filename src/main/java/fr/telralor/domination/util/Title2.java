package fr.telralor.domination.util;

import org.bukkit.entity.Player;

/**
 * A title with an empty main line, so only its subtitle shows.
 */
public class Title2 {

    private String subtitle = "";

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void send(Player p) {
        p.sendTitle("", subtitle, 10, 70, 20);
    }
}
