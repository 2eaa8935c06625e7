/*
 * Handles the op-only dt admin command, which writes game settings into the plugin config and
 * saves it at once, or switches a per-player block-recording mode on and off. Each branch reads
 * args[1] as the setting (min, tp, base, language, time) and args[2] and args[3] as its values,
 * and answers through sendMessage. Spawn points are copied from the sender's current location. The
 * static canAddBlocks map is shared with the move listener, so set base N blocks must come before
 * the op walks over the base, and set base N stop ends the recording.
 */
package fr.telralor.domination.cmd;

import fr.telralor.domination.main.Main;
import fr.telralor.domination.util.Message;

import java.util.HashMap;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DominationCommand implements CommandExecutor {

	/**
	 * Plugin instance, used for the config and for the bases array.
	 */
	private Main pl;
	
	/**
	 * Ops who are recording base blocks, mapped to a base number from 1 to 3. The move listener
	 * adds the block under such a player to bases[number - 1]. Only checked numbers are put here,
	 * so that index stays within 0 to 2, and a repeated call replaces the base.
	 */
	public static HashMap<Player, Integer> canAddBlocks = new HashMap<Player, Integer>();
	
	public DominationCommand(Main main) {
		pl = main;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The console and other non-player senders fall through to return false, because the spawn
		// settings need a location.
		if(sender instanceof Player) {
			Player p = (Player)sender;
			// Only ops may use any sub-command; a bare command with no arguments just prints all
			// three usage lines.
			if(!p.isOp()) {
				return sendMessage(sender, "§4" + Message.HAVENT_PERMISSION.give());
			}
			if(args.length == 0) {
				
				p.sendMessage(Attention.SET2.give());
				p.sendMessage(Attention.SET3.give());
				return sendMessage(sender, Attention.SET.give());
				
			}else if(args[0].equalsIgnoreCase("set")) {
				
				// Every set sub-command reads args[2], so fewer than three arguments only prints
				// the usage lines.
				if(args.length < 3) {
					p.sendMessage(Attention.SET2.give());
					p.sendMessage(Attention.SET3.give());
					return sendMessage(sender, Attention.SET.give());
				}
				
				if(args[1].equalsIgnoreCase("min")) {
					if(args.length < 3) {
						return sendMessage(sender, Attention.SET.give());
					}
					int min = 0;
					try {
						// Integer.valueOf throws NumberFormatException on text or on values beyond
						// int range, e.g. min 3000000000, and the catch turns that into the
						// not-a-number message. Any int, including zero or a negative, is
						// accepted.
						min = Integer.valueOf(args[2]);
					}catch(Exception e) {
						return sendMessage(sender, "§c" + Message.ISNT_NUMBER.give());
					}
					pl.getConfig().set("min", min);
					pl.saveConfig();
					return sendMessage(sender, Message.D.give() + " §a" + Message.SET_NUMBER.give());
				}else if(args[1].equalsIgnoreCase("tp")) {
					// The location is stored as separate x, y, z, yaw and pitch keys rather than
					// as a Location, and no world is saved; join rebuilds the spawn in the
					// player's current world.
					if(args[2].equalsIgnoreCase("Red")) {
						pl.getConfig().set("red.tp.spawn.x", p.getLocation().getX());
						pl.getConfig().set("red.tp.spawn.y", p.getLocation().getY());
						pl.getConfig().set("red.tp.spawn.z", p.getLocation().getZ());
						pl.getConfig().set("red.tp.spawn.yaw", p.getLocation().getYaw());
						pl.getConfig().set("red.tp.spawn.pitch", p.getLocation().getPitch());
						pl.saveConfig();
						return sendMessage(sender, Message.D.give() + " §a" + Message.SET_TP.give() + " §7(Red)");
					}else if(args[2].equalsIgnoreCase("Blue")) {
						pl.getConfig().set("blue.tp.spawn.x", p.getLocation().getX());
						pl.getConfig().set("blue.tp.spawn.y", p.getLocation().getY());
						pl.getConfig().set("blue.tp.spawn.z", p.getLocation().getZ());
						pl.getConfig().set("blue.tp.spawn.yaw", p.getLocation().getYaw());
						pl.getConfig().set("blue.tp.spawn.pitch", p.getLocation().getPitch());
						pl.saveConfig();
						return sendMessage(sender, Message.D.give() + " §a" + Message.SET_TP.give() + " §7(Blue)");
					}else if(args[2].equalsIgnoreCase("Spawn")) {
						pl.getConfig().set("tp.spawn.x", p.getLocation().getX());
						pl.getConfig().set("tp.spawn.y", p.getLocation().getY());
						pl.getConfig().set("tp.spawn.z", p.getLocation().getZ());
						pl.getConfig().set("tp.spawn.yaw", p.getLocation().getYaw());
						pl.getConfig().set("tp.spawn.pitch", p.getLocation().getPitch());
						pl.saveConfig();
						return sendMessage(sender, Message.D.give() + " §a" + Message.SET_TP.give() + " §7(Spawn)");
					}else {
						return sendMessage(sender, Attention.SET.give());
					}
				}else if(args[1].equalsIgnoreCase("base")) {
					// Here args[2] is the base number and args[3] the action, e.g. set base 2
					// blocks.
					if(args.length < 4) {
						return sendMessage(sender, Attention.SET2.give());
					}
					if(args[3].equalsIgnoreCase("blocks")) {
						int base = 0;
						try {
							base = Integer.valueOf(args[2]);
							// The range 1 to 3 matches the bases, which are addressed as base - 1,
							// so index 0 to 2.
							if(base < 1 || base > 3) {
								return sendMessage(sender, "§c" + Message.NUMBER_13.give());
							}
						}catch(Exception e) {
							return sendMessage(sender, "§c" + Message.ISNT_NUMBER.give());
						}
						canAddBlocks.put(p, base);
						return sendMessage(sender, Message.D.give() + " §a" + Message.CAN_ADD_BLOCKS.give());
					}else if(args[3].equalsIgnoreCase("stop")) {
						// Stopping is harmless when the player was not recording.
						if(canAddBlocks.containsKey(p)) {
							canAddBlocks.remove(p);
						}
						return sendMessage(sender, Message.D.give() + " §a" + Message.CANT_ADD_BLOCKS.give());
					}else if(args[3].equalsIgnoreCase("delete")) {
						int base = 0;
						try {
							base = Integer.valueOf(args[2]);
							if(base < 1 || base > 3) {
								return sendMessage(sender, "§c" + Message.NUMBER_13.give());
							}
							// Because it sits inside the try, the in-memory clear is reached only
							// for a valid base number. Nulling the config path afterwards also
							// keeps the blocks gone after the config is saved.
							pl.bases[base-1].getBlocks().clear();
						}catch(Exception e) {
							return sendMessage(sender, "§c" + Message.ISNT_NUMBER.give());
						}
						// Setting a Bukkit config path to null removes it, e.g. base2.blocks for
						// base 2.
						pl.getConfig().set("base" + base + ".blocks", null);
						pl.saveConfig();
						return sendMessage(sender, Message.D.give() + " §a" + Message.ALL_BLOCKS_DELETE.give());
					}
					
					// An unknown action word after the base number shows the base usage line.
					return sendMessage(sender, Attention.SET2.give());
				}else if(args[1].equalsIgnoreCase("language")) {
					if(args[2].equalsIgnoreCase("fr")) {
						pl.getConfig().set("lang", "fr");
						pl.saveConfig();
						return sendMessage(sender, Message.D.give() + "§a Language modifié.");
					}else if(args[2].equalsIgnoreCase("an")) {
						pl.getConfig().set("lang", "an");
						pl.saveConfig();
						return sendMessage(sender, Message.D.give() + "§a Language modifié.");
					}else if(args[2].equalsIgnoreCase("custom")) {
						// The custom option is stored as the short code cu, next to fr and an.
						pl.getConfig().set("lang", "cu");
						pl.saveConfig();
						return sendMessage(sender, Message.D.give() + "§a Language modifié.");
					}else {
						p.sendMessage(Attention.SET2.give());
						p.sendMessage(Attention.SET3.give());
						return sendMessage(sender, Attention.SET.give());
					}
				}else if(args[1].equalsIgnoreCase("time")) {
					// Time settings need four arguments, e.g. set time start 30; there is no upper
					// bound on the stored number.
					if(args.length < 4) {
						return sendMessage(sender, Attention.SET3.give());
					}
					if(args[2].equalsIgnoreCase("Start")) {
						int time = 0;
						try {
							time = Integer.valueOf(args[3]);
							// Zero and negative values are refused, so this command never stores a
							// time below 1.
							if(time <= 0) {
								return sendMessage(sender, "§cIl faut un nombre positif.");
							}
						}catch(Exception e) {
							return sendMessage(sender, "§c" + Message.ISNT_NUMBER.give());
						}
						pl.getConfig().set("time.start", time);
						pl.saveConfig();
						return sendMessage(sender, Message.D.give() + "§a " + Message.NUMBER_MODIF.give());
					}else if(args[2].equalsIgnoreCase("Game")) {
						int time = 0;
						try {
							time = Integer.valueOf(args[3]);
							if(time <= 0) {
								return sendMessage(sender, "§cIl faut un nombre positif.");
							}
						}catch(Exception e) {
							return sendMessage(sender, "§c" + Message.ISNT_NUMBER.give());
						}
						// Game time is stored under "time.game", which TimeGame reads.
						pl.getConfig().set("time.game", time);
						pl.saveConfig();
						return sendMessage(sender, Message.D.give() + "§a " + Message.NUMBER_MODIF.give());
					}else if(args[2].equalsIgnoreCase("Finish")) {
						int time = 0;
						try {
							time = Integer.valueOf(args[3]);
							if(time <= 0) {
								return sendMessage(sender, "§cIl faut un nombre positif.");
							}
						}catch(Exception e) {
							return sendMessage(sender, "§c" + Message.ISNT_NUMBER.give());
						}
						pl.getConfig().set("time.finish", time);
						pl.saveConfig();
						return sendMessage(sender, Message.D.give() + "§a " + Message.NUMBER_MODIF.give());
					}else if(args[2].equalsIgnoreCase("Dominate")) {
						int time = 0;
						try {
							time = Integer.valueOf(args[3]);
							if(time <= 0) {
								return sendMessage(sender, "§cIl faut un nombre positif.");
							}
						}catch(Exception e) {
							return sendMessage(sender, "§c" + Message.ISNT_NUMBER.give());
						}
						pl.getConfig().set("time.dominate", time);
						pl.saveConfig();
						return sendMessage(sender, Message.D.give() + "§a " + Message.NUMBER_MODIF.give());
					}else {
						return sendMessage(sender, Attention.SET3.give());
					}
				}else {
					
					p.sendMessage(Attention.SET2.give());
					p.sendMessage(Attention.SET3.give());
					return sendMessage(sender, Attention.SET.give());
					
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Sends msg and returns false, so each branch can end in a single return. In Bukkit, a false
	 * result from onCommand also makes the server show the command's usage text from the plugin
	 * description.
	 */
	private boolean sendMessage(CommandSender sender, String msg) {
		sender.sendMessage(msg);
		return false;
	}
	
	/**
	 * Usage hints whose text is fixed here: SET2 covers base, SET3 covers language and time, and
	 * SET covers min and tp.
	 */
	private enum Attention {
		SET2("§3Attention! §6/§cdt set base <1, 2, 3> <Blocks, Stop, Delete> (Delete all blocks or add blocks)"),
		SET3("§3Attention! §6/§cdt set <Language, Time> <Fr/An/Custom, Start, Game, Finish, Dominate> <Number>"),
		SET("§3Attention! §6/§cdt set <Min, Tp> <Nombre, Red, Blue, Spawn> (Set spawns)");
		
		private String msg;
		
		Attention(String msg) {
			this.msg = msg;
		}
		
		public String give() {
			return this.msg;
		}
	}

}
