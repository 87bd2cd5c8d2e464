// Stand-in for the Bukkit server API (see README): only what the admin plugin calls.
package org.bukkit;

import java.util.Locale;

import org.bukkit.block.Block;

public class Location {
	private final World world;
	private final double x, z;
	private double y;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public void setY(double y) {
		this.y = y;
	}

	public Block getBlock() {
		return world.getBlockAt(this);
	}

	@Override
	public String toString() {
		// Gives x y z to one decimal; Bukkit's toString also names the world, yaw and pitch.
		return String.format(Locale.ROOT, "%.1f %.1f %.1f", x, y, z);
	}
}
