/*
 * Runs the match clock. Once per second a scheduled run checks who is on each base, advances or
 * resets that base's capture countdown, and hands the base to a lone team once the countdown has
 * run out. The same run also awards hold points and redraws the scoreboard. While time remains,
 * each run schedules the next with one second less, so the clock is a chain of one-shot tasks
 * sharing the task field. When the time reaches zero, or the game or a team has no players left,
 * it announces the result, runs the prize commands, resets every online player and starts
 * TimeFinish.
 */
package fr.telralor.domination.util.time;

import fr.telralor.domination.main.Main;
import fr.telralor.domination.util.Message;
import fr.telralor.domination.util.Title;
import fr.telralor.domination.util.Title2;
import fr.telralor.domination.util.game.base.Base;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;

public class TimeGame {

	/**
	 * Id of the most recently scheduled run; cancelling it at the end drops the extra run that the
	 * final decrement has already queued.
	 */
	private int task;
	public TimeGame(Main main){

		timer(main.getConfig().getInt("time.game"), main);
	}

	/**
	 * Last capture countdown per base, indexed by getNumber() minus one, so getNumber() must be 1 to 3.
	 */
	private int[] timeBase = {0, 0, 0};

	/**
	 * Schedules one run 20 ticks ahead, one second at the normal tick rate; that run calls timer
	 * again with the lower count, so seconds is the time shown in that run.
	 */
	private void timer(int seconds, Main pl){
		task = Bukkit.getScheduler().scheduleSyncDelayedTask(pl, new Runnable() {

			public void run() {
				// Copied because the anonymous class can read seconds but never assign it, and the
				// count has to drop inside the run.
				int time = seconds;

				if(time != 0){
					for(Base base : pl.bases){
						// A base whose getSize() is 0 skips occupancy and capture handling but
						// still earns hold points further down.
						if(base.getSize() != 0){
							boolean hasRed = false;
							boolean hasBlue = false;
							String color = "White";

							for(int i = 0; i < base.getInBase().size(); i++){
								Player p = base.getInBase().get(i);
								// A player off the base blocks leaves the list and is not counted;
								// if they were the last one, the capture countdown restarts.
								if(!base.getBlocks().contains(p.getLocation().getBlock())){
									if(base.getInBase().size() != 1){			
										base.getInBase().remove(p);
										i--;
										continue;
									}else{
										// Reaching this branch means the list holds only this
										// player, so no one was counted earlier, hasRed and
										// hasBlue stay false, and the capture step below does
										// nothing this tick.
										base.setTimeWhenDominate(pl.getConfig().getInt("time.dominate"));
										base.getInBase().clear();
										break;
									}
								}

								// Any team colour other than "red" counts as blue; color ends as
								// the team of the last player checked, which only matters when a
								// single team is present.
								if(pl.playerDOfPlayer.get(p).getColorTeam() == "red"){
									hasRed = true;
									color = "Red";
								}else{
									hasBlue = true;
									color = "Blue";
								}

								// Only players whose team does not already hold the base see the
								// remaining countdown; "fr" and "an" use fixed texts, and any
								// other lang uses message.dominationIn with * replaced by the
								// seconds left.
								if(pl.getConfig().getString("lang").equalsIgnoreCase("fr")){
									if(pl.red.getPlayers().contains(p) && !base.getDominate().equalsIgnoreCase("Red")){
										Title.sendActionBar(p, "§6Domination dans " + base.getTimeWhenDominate() + " secondes");
									}

									if(pl.blue.getPlayers().contains(p) && !base.getDominate().equalsIgnoreCase("Blue")){
										Title.sendActionBar(p, "§6Domination dans " + base.getTimeWhenDominate() + " secondes");
									}
								}else if(pl.getConfig().getString("lang").equalsIgnoreCase("an")){
									if(pl.red.getPlayers().contains(p) && !base.getDominate().equalsIgnoreCase("Red")){
										Title.sendActionBar(p, "§6Domination in " + base.getTimeWhenDominate() + " secondes");
									}

									if(pl.blue.getPlayers().contains(p) && !base.getDominate().equalsIgnoreCase("Blue")){
										Title.sendActionBar(p, "§6Domination in " + base.getTimeWhenDominate() + " secondes");
									}
								}else{
									if(pl.red.getPlayers().contains(p) && !base.getDominate().equalsIgnoreCase("Red")){
										Title.sendActionBar(p, "§6" + pl.getConfig().getString("message.dominationIn").replace("*", base.getTimeWhenDominate() + ""));
									}

									if(pl.blue.getPlayers().contains(p) && !base.getDominate().equalsIgnoreCase("Blue")){
										Title.sendActionBar(p, "§6" + pl.getConfig().getString("message.dominationIn").replace("*", base.getTimeWhenDominate() + ""));
									}
								}
							}

							// Progress needs exactly one team on the base; with both teams
							// present, or with no one counted, the countdown stays as it is.
							if((!hasBlue && hasRed) || (hasBlue && !hasRed)){
								// The holding team standing alone on its own base resets the
								// countdown, undoing any partial progress an attacker made
								// earlier.
								if(hasBlue && base.getDominate() == "Blue"){
									base.setTimeWhenDominate(pl.getConfig().getInt("time.dominate"));
								}else if(hasRed && base.getDominate() == "Red"){
									base.setTimeWhenDominate(pl.getConfig().getInt("time.dominate"));
								}else{
									// Each player present takes a second off, three at most, down
									// to 0: 5 players on 10 leave 7.
									if(base.getTimeWhenDominate() != 0){
										int del = 0;
										if(base.getInBase().size() > 3){
											del = 3;
										}else{
											del = base.getInBase().size();
										}
										base.setTimeWhenDominate(Math.max(base.getTimeWhenDominate() - del, 0));
										timeBase[base.getNumber()-1] = base.getTimeWhenDominate();
									}else{
										base.setDominate(color);
										base.setTimeWhenDominate(pl.getConfig().getInt("time.dominate"));
										base.getInBase().clear();
										String suffix = null;
										if(pl.getConfig().getString("lang").equalsIgnoreCase("fr")){
											// With lang "fr" the team is named rouge or bleue; any
											// other lang uses red team or blue team.
											suffix = base.getDominate() == "Red" ? "rouge" : "bleue";
										}else{
											suffix = base.getDominate() == "Red" ? "red team" : "blue team";
										}

										// With subtitleMessages true the capture goes to every
										// online player's action bar; otherwise it is sent as a
										// Title2 subtitle.
										if(pl.getConfig().getBoolean("subtitleMessages")){
											for(Player p : Bukkit.getOnlinePlayers()){
												Title.sendActionBar(p, "§c§l[§2" + base.getName() + "§c§l] §a" + Message.BASE_CAP.give() +  " " + suffix + "!");
											}
										}else{
											for(Player p : Bukkit.getOnlinePlayers()){
												Title2 title = new Title2();
												title.setSubtitle("§c§l[§2" + base.getName() + "§c§l] §a" + Message.BASE_CAP.give() +  " " + suffix + "!");
												title.send(p);
											}
										}
									}
								}
							}
						}

						// Runs for every base, occupied or not: the holder's counter climbs one
						// per tick, and at 15 it gives a point and resets, so from 0 a held base
						// scores once every 16 seconds.
						if(base.getDominate() == "Blue"){
							if(base.getSinceWhenIsDominate() == 15){
								pl.blue.setPoint(pl.blue.getPoint() + 1);
								base.setSinceWhenIsDominate(0);
							}else{
								base.setSinceWhenIsDominate(base.getSinceWhenIsDominate()+1);
							}
						}else if(base.getDominate() == "Red"){
							if(base.getSinceWhenIsDominate() == 15){
								pl.red.setPoint(pl.red.getPoint() + 1);
								base.setSinceWhenIsDominate(0);
							}else{
								base.setSinceWhenIsDominate(base.getSinceWhenIsDominate()+1);
							}
						}
					}
					// Scoreboard slots 4 and 7 show red and blue points, and slots 2 to 0 show
					// bases[2] to bases[0], so bases must hold at least three entries.
					pl.scoreboard.setObjectiveName(pl.getConfig().getString("message.scoreboardTitle").replace("&", "§") + time);
					pl.scoreboard.setLine(4, "§7 -Points§c: §7" + pl.red.getPoint());
					pl.scoreboard.setLine(7, "§7 -Points§b: §7" + pl.blue.getPoint());
					pl.scoreboard.setLine(2, "§6" + pl.bases[2].getName() + ": " + pl.bases[2].getTag() + pl.bases[2].getDominate() + " §7(" + pl.bases[2].getInBase().size() + ") " + pl.bases[2].getTimeWhenDominate());
					pl.scoreboard.setLine(1, "§6" + pl.bases[1].getName() + ": " + pl.bases[1].getTag() + pl.bases[1].getDominate() + " §7(" + pl.bases[1].getInBase().size() + ") " + pl.bases[1].getTimeWhenDominate());
					pl.scoreboard.setLine(0, "§6" + pl.bases[0].getName() + ": " + pl.bases[0].getTag() + pl.bases[0].getDominate() + " §7(" + pl.bases[0].getInBase().size() + ") " + pl.bases[0].getTimeWhenDominate());
					
					time--;
					// An empty game or an empty team ends the match early by forcing 0; the
					// reschedule below still queues one more run, which the end block cancels.
					if(pl.playerInGame.size() == 0 || pl.red.getPlayers().size() == 0 || pl.blue.getPlayers().size() == 0){
						time = 0;
					}
					timer(time, pl);
				}

				// Reached in the same run that counts down to 0, right after the final reschedule;
				// with time.game set to 0 it is reached on the very first run.
				if(time == 0){
					Bukkit.getScheduler().cancelTask(task);
					if(pl.blue.getPoint() > pl.red.getPoint()){
						// ** becomes the point gap and *-* the winner's name: blue on 12 against
						// red on 9 gives 3 and blue.
						Bukkit.broadcastMessage("§3§l[§bBlue§3§l] §a" + Message.WIN.give().replace("**", (pl.blue.getPoint()-pl.red.getPoint()) + "").replace("*-*", "blue"));

						if(pl.blue.getPlayers().size() != 0){
							for(Player p : pl.blue.getPlayers()){
								// prizes.winners and prizes.lozers are console commands with -!!-
								// replaced by each player's name; the exact value nope turns that
								// prize off.
								if(!"nope".equals(pl.getConfig().getString("prizes.winners"))){
									String s = pl.getConfig().getString("prizes.winners").replace("-!!-", p.getName());
									Bukkit.dispatchCommand(Bukkit.getConsoleSender(), s);
								}
							}
						}

						if(pl.red.getPlayers().size() != 0){
							for(Player p : pl.red.getPlayers()){
								if(!"nope".equals(pl.getConfig().getString("prizes.lozers"))){
									String s = pl.getConfig().getString("prizes.lozers").replace("-!!-", p.getName());
									Bukkit.dispatchCommand(Bukkit.getConsoleSender(), s);
								}
							}
						}
					}else if(pl.blue.getPoint() < pl.red.getPoint()){
						Bukkit.broadcastMessage("§3§l[§cRed§3§l] §a" + Message.WIN.give().replace("**", (pl.red.getPoint()-pl.blue.getPoint()) + "").replace("*-*", "red"));
						if(pl.red.getPlayers().size() != 0){
					        for(Player p : pl.red.getPlayers()){
						        if(!"nope".equals(pl.getConfig().getString("prizes.winners"))){
						        	String s = pl.getConfig().getString("prizes.winners").replace("-!!-", p.getName());
						        	Bukkit.dispatchCommand(Bukkit.getConsoleSender(), s);
						        }
					        }
						}

						if(pl.blue.getPlayers().size() != 0){
					        for(Player p : pl.blue.getPlayers()){
					        	if(!"nope".equals(pl.getConfig().getString("prizes.lozers"))){
					        		String s = pl.getConfig().getString("prizes.lozers").replace("-!!-", p.getName());
					        		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), s);
					        	}
					        }
						}
					}else{
						// On a tie ** is the shared score, and both teams receive the winners'
						// prize.
						Bukkit.broadcastMessage(Message.BOTH_WIN.give().replace("**", pl.blue.getPoint() + ""));
						if(pl.red.getPlayers().size() != 0){
					        for(Player p : pl.red.getPlayers()){
						        if(!"nope".equals(pl.getConfig().getString("prizes.winners"))){
						        	String s = pl.getConfig().getString("prizes.winners").replace("-!!-", p.getName());
						        	Bukkit.dispatchCommand(Bukkit.getConsoleSender(), s);
						        }
					        }
						}
						
						if(pl.blue.getPlayers().size() != 0){
					        for(Player p : pl.blue.getPlayers()){
						        if(!"nope".equals(pl.getConfig().getString("prizes.winners"))){
						        	String s = pl.getConfig().getString("prizes.winners").replace("-!!-", p.getName());
						        	Bukkit.dispatchCommand(Bukkit.getConsoleSender(), s);
						        }
					        }
						}
					}
					// Every online player, on a team or not, is put in creative with an empty
					// inventory before TimeFinish starts the closing countdown.
					for(Player p : Bukkit.getOnlinePlayers()){
						p.setGameMode(GameMode.CREATIVE);
						p.getInventory().clear();
					}
					new TimeFinish(pl);
				}
			}
		}, 20);
	}
}
