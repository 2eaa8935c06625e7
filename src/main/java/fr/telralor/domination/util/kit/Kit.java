/*
 * Builds one selectable kit from the config section at a given path: display name, lore, an icon
 * type and data byte, armour pieces and a list of inventory items. The inventory items are built
 * once in the constructor, while armour is rebuilt from the config on every equip. hasKit records
 * which players hold this kit; add ignores duplicates, and remove hands back the kit-selection
 * book in hotbar slot 8. equip clears the player's equipment, sets any configured armour, adds the
 * stored items and then places the same book.
 */
package fr.telralor.domination.util.kit;

import com.google.common.collect.Lists;

import fr.telralor.domination.main.Main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Kit {
	
	private String name;
	private List<String> lore;
	private int type;
	private byte data;
	private Main pl;
	
	
	private String path;
	
	private ArrayList<ItemStack> items = new ArrayList<>();
	private ArrayList<Player> hasKit = new ArrayList<>();

	public Kit(Main pl, String path) {
	  this.pl = pl;
	  this.path = path;
	  this.name = pl.getConfig().getString(path+".name");
	  this.lore = pl.getConfig().getStringList(path+".lore");
	  this.type = pl.getConfig().getInt(path+".type");
	  this.data = (byte) pl.getConfig().getInt(path+".data");
	  // If building the items throws, the stack trace is printed and items keeps the empty list
	  // from its initialiser, so the kit then equips with no inventory items.
	  try {
		this.items = inventory();
	} catch (Exception e) {
		e.printStackTrace();
	}
	}
	
	public ArrayList<Player> getHasKit(){
		return hasKit;
	}
	
	public void add(Player p) {
		if(!hasKit.contains(p)) {
			hasKit.add(p);
		}
	}
	
	public void remove(Player p) {
		
		// A player who does not hold this kit gets no book.
		if(!hasKit.contains(p)) {
			return;
		}
		hasKit.remove(p);
		
		ItemStack item = new ItemStack(Material.BOOK);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName("§bSélection d'un kit");
		item.setItemMeta(meta);
		
		p.getInventory().setItem(8, item);
		
	}
	
	public List<String> getLore(){
		return this.lore;
	}
	
	
	public String getName() {
		return name;
	}

	public byte getData() {
		return data;
	}

	public int getType() {
		return type;
	}

	public void equip(Player p) {
		
		EntityEquipment entityEquipment = p.getEquipment();

		// Clearing first means a slot with no configured piece ends up empty instead of keeping
		// earlier armour.
		entityEquipment.clear();
		
		try {
			ItemStack helmet = equipment(0);
			ItemStack chestplate = equipment(1);
			ItemStack leggings = equipment(2);
			ItemStack boots = equipment(3);
			if(helmet != null) {
				entityEquipment.setHelmet(helmet);
			}
			if(chestplate != null) {
				entityEquipment.setChestplate(chestplate);
			}
			if(leggings != null) {
				entityEquipment.setLeggings(leggings);
			}
			if(boots != null) {
				entityEquipment.setBoots(boots);
			}
			for(ItemStack item : items) {
		
				p.getInventory().addItem(item);
				
			}
		}catch(Exception e) {
			// A failure here, such as an unknown material name, skips the remaining pieces and
			// items, but the book below is still given.
			Bukkit.broadcastMessage("§c§lErreur de configuration.");
			e.printStackTrace();
		}
		
		ItemStack item = new ItemStack(Material.BOOK);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName("§bSélection d'un kit");
		item.setItemMeta(meta);
		
		p.getInventory().setItem(8, item);
		
	}
	
	private ItemStack equipment(int equipment) throws Exception{
		
		String[] equips = {"helmet", "chestplate", "leggings", "boots"};
		
		// Indexes 0 to 3 select helmet, chestplate, leggings or boots; a piece with no type key
		// gives null, which equip skips.
		if(pl.getConfig().getString(path+".equip."+equips[equipment]+".type") == null) {
			return null;
		}
		
		ItemStack item = new ItemStack(Material.valueOf(pl.getConfig().getString(path+".equip."+equips[equipment]+".type")));
		ItemMeta meta = item.getItemMeta();
		// Each enchantment index from 0 to 999 is checked, so entries may skip numbers; an absent
		// power key reads as 0.
		for(int i = 0; i <= 999; i++) {	
			if(pl.getConfig().getString(path+".equip."+equips[equipment]+".enchantment."+i+".type") != null) {
				meta.addEnchant(Enchantment.getByName(pl.getConfig().getString(path+".equip."+equips[equipment]+".enchantment."+i+".type")), pl.getConfig().getInt(path+".equip."+equips[equipment]+".enchantment."+i+".power"), true);
			}
		}
		item.setItemMeta(meta);
		
	    return item;
	}
	
	private ArrayList<ItemStack> inventory() throws Exception{
		ArrayList<ItemStack> items = Lists.newArrayList();
		for(int i = 0; i <= 999; i++) {
			if(pl.getConfig().getString(path+".inventory."+i+".type") != null) {
				
				ItemStack item = new ItemStack(Material.BARRIER);
				ItemMeta meta = item.getItemMeta();
				
				// The amount is clamped to 1 through 64: an absent key reads as 0 and becomes 1,
				// and 100 becomes 64.
				int amount = pl.getConfig().getInt(path+".inventory."+i+".amout");
				if(amount <= 0) {
					amount = 1;
				}
				if(amount > 64) {
					amount = 64;
				}
				byte data = (byte) pl.getConfig().getInt(path+".inventory."+i+".data");
				item = new ItemStack(Material.valueOf(pl.getConfig().getString(path+".inventory."+i+".type")), amount, data);
				if(pl.getConfig().getString(path+".inventory."+i+".enchantment") != null) {
					for(int o = 0; o <= 999; o++) {	
						if(pl.getConfig().getString(path+".inventory."+i+".enchantment."+o+".type") != null) {
							meta.addEnchant(Enchantment.getByName(pl.getConfig().getString(path+".inventory."+i+".enchantment."+o+".type")), pl.getConfig().getInt(path+".inventory."+i+".enchantment."+o+".power"), true);
						}
					}
				}
				item.setItemMeta(meta);
				items.add(item);
			}
		}
		return items;
	}
}
