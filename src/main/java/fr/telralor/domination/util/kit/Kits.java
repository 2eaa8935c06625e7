package fr.telralor.domination.util.kit;

import fr.telralor.domination.main.Main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Kits {
	
	private Main pl;
	
	private Inventory inv;
	
	private HashMap<Integer, Kit> kits = new HashMap<>();
	private List<Kit> kitList = new ArrayList<>();
	
	public Kits(Main pl) {
		this.pl = pl;
	}

	/**
	 * Scans kit.0 to kit.54 and packs the kits it finds into consecutive slots until the menu's 54
	 * slots are full, so the slot can differ from the config index. For example, if only kit.3
	 * exists, it lands in slot 0.
	 */
	public void init() {
		
		inv = Bukkit.createInventory(null, 54, "§3Sélection d'un kit");
		
		String path = "kit.";
		
		ItemStack item = new ItemStack(Material.BARRIER);
		ItemMeta meta = item.getItemMeta();
		
		int count = 0;
		
		for(int i = 0; i <= 54 && count < inv.getSize(); i++) {
			if(pl.getConfig().getString(path+i+".name") != null) {
				Kit kit = new Kit(pl, path+i);
				item = new ItemStack(kit.getType(), 1, kit.getData());
				meta.setDisplayName(kit.getName());
				meta.setLore(kit.getLore());
				item.setItemMeta(meta);
				inv.setItem(count, item);
				kits.put(count, kit);
				kitList.add(kit);
				count++;
			}
		}
		
		System.out.println("Kit - "+count+" kits recupere.");
	}
	
	public Inventory getInventory() {
		return inv;
	}
	
	/**
	 * place is the inventory slot; an empty slot gives null.
	 */
	public Kit getKit(int place) {
		return this.kits.get(place);
	}
	
	public List<Kit> getKits(){
		return this.kitList;
	}
	
}
