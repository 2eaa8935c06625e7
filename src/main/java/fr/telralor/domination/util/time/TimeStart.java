/*
 * Counts down time.start seconds before a match, one scheduled run per second, putting the time
 * left in the scoreboard title and filling every online player's food level. At zero it calls
 * domination.start().
 */
package fr.telralor.domination.util.time;

import fr.telralor.domination.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class TimeStart {

	private int task;

	public TimeStart(Main main){
		timer(main.getConfig().getInt("time.start"), main);
	}

	private void timer(int seconds, Main pl){
		task = Bukkit.getScheduler().scheduleSyncDelayedTask(pl, new Runnable() {
			public void run() {
				int time = seconds;

				if(time != 0){
					pl.scoreboard.setObjectiveName(pl.getConfig().getString("message.scoreboardTitle").replace("&", "§") + time);

					for(Player p : Bukkit.getOnlinePlayers()){
						p.setFoodLevel(20);
					}

					time--;
					timer(time, pl);
				}

				if(time == 0){
					pl.domination.start();
					// Drops the extra run queued by the last decrement.
					Bukkit.getScheduler().cancelTask(task);
				}
			}
		}, 20);
	}
}
