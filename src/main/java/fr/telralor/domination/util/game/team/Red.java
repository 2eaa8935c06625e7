/*
 * Keeps the red side's players, a member count and a point total, and teleports a player to the
 * red spawn read from the config. Each add or remove changes the count by one alongside the list,
 * and getSize returns that count rather than the list length.
 */
package fr.telralor.domination.util.game.team;

import fr.telralor.domination.main.Main;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Red {

	private ArrayList<Player> inTeam = new ArrayList<>();
	private Main pl;
	private int point = 0;
	private int size = 0;


	  public Red(Main pl) {
		  this.pl = pl;
	  }
	  
	  public ArrayList<Player> getPlayers(){
		 return this.inTeam;
	  }

	  public int getSize() {
		 return this.size;
	  }
	  
	  public int getPoint() {
		  return this.point;
	  }
	  
	  public void setPoint(int point) {
		  this.point = point;
	  }

	  public void add(Player p) {
		  this.size++;
		  this.inTeam.add(p);
	  }

	  public void remove(Player p) {
		  this.size--;
		  this.inTeam.remove(p);
	  }

	  /**
	   * Stays in the player's current world and takes x, y, z, yaw and pitch from the red.tp.spawn
	   * keys, with yaw and pitch narrowed to float.
	   */
	  public void teleport(Player p) {
		  // Config is read on every call.
		  p.teleport(new Location(p.getWorld(), pl.getConfig().getDouble("red.tp.spawn.x"), pl.getConfig().getDouble("red.tp.spawn.y"), pl.getConfig().getDouble("red.tp.spawn.z"), (float) pl.getConfig().getDouble("red.tp.spawn.yaw"), (float) pl.getConfig().getDouble("red.tp.spawn.pitch")));
	  }
	  
}
