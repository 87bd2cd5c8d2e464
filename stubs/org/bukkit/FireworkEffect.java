// Stand-in for the Bukkit server API (see README): only what the admin plugin calls.
package org.bukkit;

public class FireworkEffect {
	private final Color color;
	private final boolean flicker;

	private FireworkEffect(Color color, boolean flicker) {
		this.color = color;
		this.flicker = flicker;
	}

	public static Builder builder() {
		return new Builder();
	}

	@Override
	public String toString() {
		return color + (flicker ? " flicker" : "");
	}

	public static class Builder {
		private Color color;
		private boolean flicker;

		public Builder withColor(Color color) {
			// Keeps only the last color here; Bukkit's builder collects every color it is given.
			this.color = color;
			return this;
		}

		public Builder flicker(boolean flicker) {
			this.flicker = flicker;
			return this;
		}

		public FireworkEffect build() {
			return new FireworkEffect(color, flicker);
		}
	}
}
