package fr.alvilia.admin.item;

import fr.alvilia.admin.lang.Converter;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Base for custom items: holds one stack and its meta, plus two click hooks that do nothing unless
 * a subclass overrides them.
 */
public abstract class Items {

	private ItemStack it;
	/**
	 * Setters edit this meta, which reaches the stack only when getItemStack() writes it back.
	 */
	private ItemMeta itm;
	private String name = "no fixed name";
	
	public Items(Material mat){
		
		this.it = new ItemStack(mat);
		this.itm = it.getItemMeta();
	}
	
	public Items(Material mat, byte data){
		
		this.it = new ItemStack(mat, 1, data);
		this.itm = it.getItemMeta();
	}
	
	public void setName(String name){
		
		this.name = name;
		itm.setDisplayName(name);
	}
	public void setLore(List<String> line){
		this.itm.setLore(line);
	}
	
	public void addEnchantment(Enchantment id, int lvl){
		
		// Passing true lets the level go past the enchantment's normal maximum.
		itm.addEnchant(id, lvl, true);
	}
	public void addItemflag(ItemFlag flag){
		
		itm.addItemFlags(flag);
	}
	public void setAmount(int amount){
		
		it.setAmount(amount);
	}
	public String getName(){
		
		return this.name;
	}
	public ItemStack getItemStack(){
		
		// Writes pending meta edits into the stack first; every call returns the same stack
		// instance.
		it.setItemMeta(itm);
		return this.it;
	}
	public void getClickEventOnEntity(PlayerInteractAtEntityEvent e){}
	public void getClickEvent(PlayerInteractEvent e){}
	
	//** Special construction
	
	/**	Create an itemstack with a config file
	 *  and a NameTag
	 * @param material	The item material
	 * @param count 	The stack count
	 * @param damage	The item damage
	 * @param prefix	Prefix String
	 * @param unlocalizedName	Item unlocalized Name
	 * @param suffix		Suffix String
	 * @param lore		Item Lore as new String line
	 * @param itemMeta	Enchantment and ItemFlag as Object
	 * @return	ItemStack
	 */
	public static ItemStack getItemStack(Material material, int count, byte damage, String prefix, 
			String  unlocalizedName, String suffix, List<String> lore, Object[]  itemMeta) {
		
		ItemStack it = new ItemStack(material, count, damage);
		ItemMeta itm = it.getItemMeta();
		// The display name is prefix, then element 1 of the array the converter returns for
		// item.<unlocalizedName>.name, then suffix.
		itm.setDisplayName(prefix + Converter.getStringByReference("item."+unlocalizedName+".name")[1] + suffix);
		
		if(lore != null)itm.setLore(lore);		
		// Entries are read in order. An Enchantment uses the next entry as its level if that is an
		// Integer, and level 1 otherwise. An ItemFlag is added. Any other entry, including a level
		// already used, is skipped. For example, {ARROW_FIRE, 1, HIDE_ENCHANTS} gives ARROW_FIRE
		// at level 1 with enchantments hidden.
		if(itemMeta != null){
			for (int i = 0; i < itemMeta.length; i++) {
				if(itemMeta[i] instanceof Enchantment){
					itm.addEnchant((Enchantment)itemMeta[i], 
							(itemMeta.length > (i+1) && itemMeta[i+1] instanceof Integer)? 
									(Integer)itemMeta[i+1] : 1, true);
				}else if(itemMeta[i] instanceof ItemFlag){
					itm.addItemFlags((ItemFlag)itemMeta[i]);
				}
			}
		}		
		
		it.setItemMeta(itm);
		return it;
	}
	public static ItemStack getItemStackSkull(String owner, int count, byte damage, String prefix, 
			String  unlocalizedName, String suffix, List<String> lore, Object[]  itemMeta) {
		
		ItemStack it = new ItemStack(Material.SKULL_ITEM, count, damage);
		// The cast requires skull meta, which SKULL_ITEM stacks provide.
		SkullMeta itm = (SkullMeta) it.getItemMeta();
		itm.setOwner(owner);
		itm.setDisplayName(prefix + Converter.getStringByReference("item."+unlocalizedName+".name")[1] + suffix);
		
		if(lore != null)itm.setLore(lore);		
		if(itemMeta != null){
			for (int i = 0; i < itemMeta.length; i++) {
				if(itemMeta[i] instanceof Enchantment){
					itm.addEnchant((Enchantment)itemMeta[i], 
							(itemMeta.length > (i+1) && itemMeta[i+1] instanceof Integer)? 
									(Integer)itemMeta[i+1] : 1, true);
				}else if(itemMeta[i] instanceof ItemFlag){
					itm.addItemFlags((ItemFlag)itemMeta[i]);
				}
			}
		}		
		
		it.setItemMeta(itm);
		return it;
	}
	/**	Create an itemstack with a NameTag
	 * @param material	The item material
	 * @param count 	The stack count
	 * @param damage	The item damage
	 * @param name		Tag name
	 * @param lore		Item Lore as new String line
	 * @param itemMeta	Enchantment and ItemFlag as Object
	 * @return	ItemStack
	 */
	public static ItemStack getItemStack(Material material, int count, byte damage, String name, List<String> lore, Object[]  itemMeta) {
		
		ItemStack it = new ItemStack(material, count, damage);
		ItemMeta itm = it.getItemMeta();
		// The name is used as given, with no converter lookup.
		itm.setDisplayName(name);
		
		if(lore != null)itm.setLore(lore);		
		// Same itemMeta rules as the localized variant.
		if(itemMeta != null){
			for (int i = 0; i < itemMeta.length; i++) {
				if(itemMeta[i] instanceof Enchantment){
					itm.addEnchant((Enchantment)itemMeta[i], 
							(itemMeta.length > (i+1) && itemMeta[i+1] instanceof Integer)? 
									(Integer)itemMeta[i+1] : 1, true);
				}else if(itemMeta[i] instanceof ItemFlag){
					itm.addItemFlags((ItemFlag)itemMeta[i]);
				}
			}
		}		
		
		it.setItemMeta(itm);
		return it;
	}
	public static ItemStack getItemStackSkull(String owner, int count, byte damage, String name, List<String> lore, Object[]  itemMeta) {
		
		ItemStack it = new ItemStack(Material.SKULL_ITEM, count, damage);
		SkullMeta itm = (SkullMeta) it.getItemMeta();
		itm.setOwner(owner);
		itm.setDisplayName(name);
		
		if(lore != null)itm.setLore(lore);		
		if(itemMeta != null){
			for (int i = 0; i < itemMeta.length; i++) {
				if(itemMeta[i] instanceof Enchantment){
					itm.addEnchant((Enchantment)itemMeta[i], 
							(itemMeta.length > (i+1) && itemMeta[i+1] instanceof Integer)? 
									(Integer)itemMeta[i+1] : 1, true);
				}else if(itemMeta[i] instanceof ItemFlag){
					itm.addItemFlags((ItemFlag)itemMeta[i]);
				}
			}
		}		
		
		it.setItemMeta(itm);
		return it;
	}
}
