// Stand-in for the Bukkit server API (see README): only what the admin plugin calls.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.FireworkEffect;

public class FireworkMeta {
	private int power;
	private final List<FireworkEffect> effects = new ArrayList<>();

	public void setPower(int power) {
		this.power = power;
	}

	public void addEffect(FireworkEffect effect) {
		effects.add(effect);
	}

	@Override
	public String toString() {
		return "power " + power + ", effects " + effects;
	}
}
