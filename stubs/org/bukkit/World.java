// Stand-in for the Bukkit server API (see README): only what the admin plugin calls.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;

// One flat world: solid stone below y=64, air above.
public class World {
	public Block getBlockAt(Location loc) {
		return new Block(loc.getY() < 64 ? Material.STONE : Material.AIR);
	}

	public Entity spawnEntity(Location loc, EntityType type) {
		return new Firework(loc);
	}
}
