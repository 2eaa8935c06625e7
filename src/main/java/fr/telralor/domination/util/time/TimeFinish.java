/*
 * Ends a match by rewriting every scoreboard entry to the same closing line. It then counts
 * time.finish seconds down in the objective title, one scheduled run per second. At zero it kicks
 * all online players and reloads the server.
 */
package fr.telralor.domination.util.time;

import fr.telralor.domination.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class TimeFinish {

	private int task;
	public TimeFinish(Main pl){

		timer(pl.getConfig().getInt("time.finish"), pl);

		int count = 0;
		for(String line : pl.scoreboard.getScoreboard().getEntries()){
			pl.scoreboard.removeLine(line);

			pl.scoreboard.setLine(count, "§a§lGood Game!");
			count++;
		}
	}


	private void timer(int seconds, Main pl){
		task = Bukkit.getScheduler().scheduleSyncDelayedTask(pl, new Runnable() {
			public void run() {
				int time = seconds;

				if(time != 0){
					pl.scoreboard.setObjectiveName("§2Domination §7- §2Time: §6" + time);
					time--;
					timer(time, pl);
				}

				if(time == 0){
					for(Player p : Bukkit.getOnlinePlayers()){
						p.kickPlayer("§aGame finish. Restart...");
					}
					// The task field now holds the run just queued for 0, so this cancels that
					// run.
					Bukkit.getScheduler().cancelTask(task);
					Bukkit.reload();
				}
			}
		}, 20);
	}
}
