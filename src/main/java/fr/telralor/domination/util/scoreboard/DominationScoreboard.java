/*
 * Owns a new scoreboard with one sidebar objective and writes its lines, using each line's score
 * as its position. initLines fills scores 8 down to 0 with blue and red headings, points and size
 * rows set to 0, and the three base names shown as White. create shows this board to a player only
 * when canSeeScoreboard is true in the config.
 */
package fr.telralor.domination.util.scoreboard;

import fr.telralor.domination.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class DominationScoreboard {

	 private Scoreboard scoreboard;
	 private Objective obj;
	 
	 private Main pl;
	 
	 
	 public DominationScoreboard(Main pl) {
		 this.pl = pl;
		 this.scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
		 this.obj = this.scoreboard.registerNewObjective("domination", "dummy");
		 this.obj.setDisplaySlot(DisplaySlot.SIDEBAR);
	 }
	 
	 public void initLines() {
		 setLine(8, "§bBlue:");
		 setLine(7, "§7 -"+pl.getConfig().getString("message.scoreboardPoints")+"§3: §70");
		 setLine(6, "§7 -"+pl.getConfig().getString("message.scoreboardSize")+"§3: §70");
		 setLine(5, "§cRed:");
		 setLine(4, "§7 -"+pl.getConfig().getString("message.scoreboardPoints")+"§c: §70");
		 setLine(3, "§7 -"+pl.getConfig().getString("message.scoreboardSize")+"§c: §70");
		 setLine(2, "§6"+pl.getConfig().getString("baseNames.base3")+": §fWhite");
		 setLine(1, "§6"+pl.getConfig().getString("baseNames.base2")+": §fWhite");
		 setLine(0, "§6"+pl.getConfig().getString("baseNames.base1")+": §fWhite");
	 }
	 
	 public Scoreboard getScoreboard() {
		 return this.scoreboard;
	 }
	 
	 public void setObjectiveName(String name) {
	  this.obj.setDisplayName(name);
	 }
	 
	 /**
	  * The first entry found with score line is reset, and then msg gets that score. Entries are
	  * keyed by their text, so two lines with identical text share one entry and the later call
	  * moves it.
	  */
	 public void setLine(int line, String msg) {
	  for(String entry : this.scoreboard.getEntries()) {
	   if(line == this.obj.getScore(entry).getScore()){
	    this.scoreboard.resetScores(entry);
	    break;
	   }
	  }
	  Score score = this.obj.getScore(msg);
	  score.setScore(line);
	 }
	 
	 public void removeLine(String msg) {
	  this.scoreboard.resetScores(msg);
	 }
	 
	 public void create(Player p) {
		if(pl.getConfig().getBoolean("canSeeScoreboard")) {
			p.setScoreboard(this.scoreboard);
		}
	 }
}
