/*
 * Sends player interactions to registered custom items by comparing the held item's toString with
 * each GameRegistry entry. Clicks on blocks or air and clicks on entities are routed to separate
 * handlers.
 */
package fr.alvilia.admin.events;

import fr.alvilia.admin.item.GameRegistry;
import fr.alvilia.admin.item.Items;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class ItemsEvent implements Listener {

	// click on item registered in GameRegistry list
	@EventHandler
	public void onRegisteredItemClicked(PlayerInteractEvent e) {
		ItemStack it = e.getItem();
		if (it == null) {
			return;
		}
		for (Items i : GameRegistry.list()) {
			// No break, so every entry with an equal string receives the event.
			if (it.toString().equals(i.getItemStack().toString())) {
				i.getClickEvent(e);
			}
		}
	}

	// click item on entity like Horse, Cow ...
	@EventHandler
	public void onRegisteredItemClickedAtEntity(PlayerInteractAtEntityEvent e) {
		// Uses the item in hand, since this event carries no item of its own.
		ItemStack it = e.getPlayer().getItemInHand();
		if (it == null) {
			return;

		}
		for (Items i : GameRegistry.list()) {
			if (it.toString().equals(i.getItemStack().toString())) {
				i.getClickEventOnEntity(e);
			}
		}
	}
}
