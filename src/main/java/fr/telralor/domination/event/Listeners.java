/*
 * Runs the lobby and match rules through Bukkit events, on top of shared state held by Main: the
 * in-game player set, the red and blue groups, the per-player PlayerD records, the kit menu and
 * the bases. Joining before the match resets the player, gives them the kit book, balances them
 * into a team and teleports them to the lobby spawn. Quitting removes them from their team and
 * from the in-game set. During a match, stepping onto a base block enters that base, and lethal
 * damage becomes a respawn. Join, quit and the base part of move do nothing when pl.verif() fails.
 */
package fr.telralor.domination.event;

import fr.telralor.domination.cmd.DominationCommand;
import fr.telralor.domination.main.Main;
import fr.telralor.domination.util.Message;
import fr.telralor.domination.util.PlayerD;
import fr.telralor.domination.util.kit.Kit;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Listeners implements Listener {

	private Main pl;
	
	public Listeners(Main main) {
		pl = main;
	}
	
	@EventHandler
	public void join(PlayerJoinEvent e) {
		if(!pl.verif()) return;
		
		Player p = e.getPlayer();
		
		// Players already in the game, and anyone who joins after the match has started, are left
		// untouched and get no team.
		if(pl.playerInGame.contains(p) || pl.domination.isStarted()) {
			return;
		}
		
		p.setGameMode(GameMode.SURVIVAL);
		p.getInventory().clear();
		
		ItemStack item = new ItemStack(Material.BOOK);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName("§bSélection d'un kit");
		item.setItemMeta(meta);
		// Slot 8 is the last hotbar slot; the interact handler opens the kit menu when a book is
		// used.
		p.getInventory().setItem(8, item);
		
		p.setHealth(20.0);
		p.setFoodLevel(20);
		
		PlayerD pd = new PlayerD(p, pl);
		
		if(pl.teams != null) {
			// Ties go to red: with red 2 and blue 2 the newcomer joins red, and with red 3 and
			// blue 2 they join blue.
			if(pl.red.getSize() > pl.blue.getSize()) {
				pl.blue.add(p);
				pl.teams.blue.addPlayer(p);
				pd.setTeam(pl.teams.blue);
				p.setScoreboard(pl.teams.sb);
				p.setPlayerListName("§b" + p.getName());
			}else {
				pl.red.add(p);
				pl.teams.red.addPlayer(p);
				pd.setTeam(pl.teams.red);
				p.setScoreboard(pl.teams.sb);
				p.setPlayerListName("§c" + p.getName());
			}
		}else if(pl.red.getSize() > pl.blue.getSize()) {
			// Without teams (pseudoInColor false) the player still joins red or blue, uncoloured.
			pl.blue.add(p);
		}else {
			pl.red.add(p);
		}
		// Quit, click, move and damage read the player's PlayerD from playerDOfPlayer, so it is
		// registered here together with the in-game set.
		pl.scoreboard.create(p);
		pl.playerDOfPlayer.put(p, pd);
		pl.playerInGame.add(p);
		
		// Scoreboard rows 3 and 6 show the red and blue sizes and are refreshed on each join and
		// quit.
		pl.scoreboard.setLine(3, "§7 -Size§c: §7" + pl.red.getSize());
		pl.scoreboard.setLine(6, "§7 -Size§3: §7" + pl.blue.getSize());
		
		// Rebuilds the lobby spawn saved by set tp spawn; a missing key is read as 0 by getDouble.
		p.teleport(new Location(p.getWorld(), pl.getConfig().getDouble("tp.spawn.x"), pl.getConfig().getDouble("tp.spawn.y"), pl.getConfig().getDouble("tp.spawn.z"), (float) pl.getConfig().getDouble("tp.spawn.yaw"), (float) pl.getConfig().getDouble("tp.spawn.pitch")));
		
		e.setJoinMessage("§6" + p.getName() + " §a" + Message.JOIN.give());
	}
	
	@EventHandler
	public void quit(PlayerQuitEvent e) {
		if(!pl.verif()) return;
		Player p = e.getPlayer();
		if(pl.playerInGame.contains(p)) {
			e.setQuitMessage("§c" + p.getName() + " " + Message.QUIT.give());
			PlayerD pd = pl.playerDOfPlayer.get(p);
			// Any team colour other than red is treated as blue.
			if(pd.getColorTeam() == "red") {
				pl.red.remove(p);
			}else {
				pl.blue.remove(p);
			}
			if(pd.getTeam() != null) {
				pd.getTeam().removePlayer(p);
			}
			pl.playerInGame.remove(p);
			pl.scoreboard.setLine(3, "§7 -Size§c: §7" + pl.red.getSize());
			pl.scoreboard.setLine(6, "§7 -Size§3: §7" + pl.blue.getSize());
		}
	}
	
	@EventHandler
	public void move(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		// Block recording runs before the verif check, so an op who has an entry in canAddBlocks
		// adds the block at their feet on every move, whether or not the game is set up.
		if(p.isOp() && DominationCommand.canAddBlocks.containsKey(p)) {
			pl.bases[DominationCommand.canAddBlocks.get(p) - 1].addBlocks(p, p.getLocation().getBlock());
		}
		if(!pl.verif()) return;
		if(pl.domination.isStarted() && pl.playerInGame.contains(p)) {
			// A player already counted in a base is not added again. Otherwise the bases are tried
			// in order, and only the first whose blocks contain the current block takes the
			// player.
			if(!pl.bases[0].getInBase().contains(p) && !pl.bases[1].getInBase().contains(p) && !pl.bases[2].getInBase().contains(p)) {
				if(pl.bases[0].getBlocks().contains(p.getLocation().getBlock())) {
					pl.bases[0].add(p);
					pl.playerDOfPlayer.get(p).setInDominate(true);
				}else if(pl.bases[1].getBlocks().contains(p.getLocation().getBlock())) {
					pl.bases[1].add(p);
					pl.playerDOfPlayer.get(p).setInDominate(true);
				}else if(pl.bases[2].getBlocks().contains(p.getLocation().getBlock())) {
					pl.bases[2].add(p);
					pl.playerDOfPlayer.get(p).setInDominate(true);
				}
			}
		}
	}
	
	@EventHandler
	public void interact(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if(pl.playerInGame.contains(p)) {
			
			if(e.getItem() == null) {
				return;
			}
			
			// Only the item type is checked, so any book used by an in-game player opens the kit
			// menu.
			if(e.getItem().getType()  == Material.BOOK) {
				p.openInventory(pl.kit.getInventory());
			}
		}
	}
	
	@EventHandler
	public void click(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		// The kit menu is recognised by its title; cancelling the click stops items from being
		// taken out of it.
		if(e.getInventory().getName().equals("§3Sélection d'un kit")) {
			e.setCancelled(true);
			// A click in the player's own inventory, below the menu, selects no kit.
			if(e.getCurrentItem() == null || !e.getInventory().equals(e.getClickedInventory())) {
				return;
			}
			// The player is removed from every kit before joining the kit in the clicked slot,
			// which means the slot index is also the kit index.
			for(Kit kit : pl.kit.getKits()) {
				kit.remove(p);
			}
			pl.kit.getKit(e.getSlot()).add(p);
			pl.playerDOfPlayer.get(p).setKit(pl.kit.getKit(e.getSlot()));
			p.sendMessage("§a" + Message.SELECT_KIT.give());
			p.closeInventory();
		}
	}
	
	@EventHandler
	public void entityDamage(EntityDamageEvent e) {
		if(e.getEntity() instanceof Player) {
			Player p = (Player)e.getEntity();
			
			// Before the match starts, all damage to any player is cancelled.
			if(!pl.domination.isStarted()) {
				e.setCancelled(true);
			}
			if(pl.playerInGame.contains(p)) {
				// Damage that would kill is cancelled. Instead, the player respawns at their
				// team's spawn, is healed and fed, and is re-equipped with their kit if one was
				// chosen.
				if(e.getDamage() >= p.getHealth()) {
					// With 6 health, a hit of 6 or more counts as lethal, while a hit of 5 is
					// applied normally.
					e.setCancelled(true);
					if(pl.playerDOfPlayer.get(p).getColorTeam() == "blue") {
						pl.blue.teleport(p);
					}else {
						pl.red.teleport(p);
					}
					Bukkit.broadcastMessage("§e" + p.getName() + " §7" + Message.KILL.give());
					p.setHealth(20.0);
					p.setFoodLevel(20);
					if(pl.playerDOfPlayer.get(p).getKit() != null) {
						pl.playerDOfPlayer.get(p).getKit().equip(p);
					}
				}
			}
		}
	}
	
	@EventHandler
	public void pick(PlayerPickupItemEvent e) {
		// Only in-game non-ops are blocked; ops and players outside the game pick up items
		// normally.
		if(pl.playerInGame.contains(e.getPlayer()) && !e.getPlayer().isOp()) {
			e.setCancelled(true);
		}
	}

}
