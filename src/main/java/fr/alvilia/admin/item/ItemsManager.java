/*
 * init builds the wand, stores it in item_wand and registers it in GameRegistry.
 */
package fr.alvilia.admin.item;

import fr.alvilia.admin.item.items.Item_wand;

public class ItemsManager {
	
	public static Items item_wand;
	
	public static void init(){
		
		item_wand = new Item_wand();
		GameRegistry.register(item_wand);
	}
}
