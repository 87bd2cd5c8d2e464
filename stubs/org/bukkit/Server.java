// Stand-in for the Bukkit server (see README): a small console server that loads the plugin jar.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final Map<String, Player> players = new LinkedHashMap<>();
	final Map<UUID, String> names = new HashMap<>();
	public final Set<String> ops = new HashSet<>();
	public final Map<String, PluginCommand> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final World world = new World();
	private final File pluginsFolder;
	private JavaPlugin plugin;

	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			print(message);
		}

		public String getName() {
			return "CONSOLE";
		}

		public boolean hasPermission(String permission) {
			return true;
		}

		public boolean isOp() {
			return true;
		}
	};

	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		// Each new Server overwrites the static server; Bukkit.setServer throws once a server is
		// set.
		Bukkit.server = this;
	}

	// Usage: java -cp "target/admin-1.0-host.jar:target/lib/*" org.bukkit.Server target/admin-1.0.jar
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		server.enable(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null) {
			System.out.println("> " + line);
			try {
				if (!server.command(line))
					break;
			} catch (RuntimeException e) {
				print("bad line: " + e);
			}
		}
		server.disable();
	}

	public static void print(String line) {
		System.out.println(line.replaceAll("§.", ""));
	}

	// A component's text, then the click action of each part that has one.
	public static String describe(BaseComponent component) {
		StringBuilder text = new StringBuilder(component.toPlainText());
		List<BaseComponent> parts = new ArrayList<>();
		parts.add(component);
		if (component.getExtra() != null)
			parts.addAll(component.getExtra());
		for (BaseComponent part : parts)
			if (part.getClickEvent() != null)
				text.append(" {click ").append(part.getClickEvent().getAction()).append(' ')
						.append(part.getClickEvent().getValue()).append('}');
		return text.toString();
	}

	// Reads plugin.yml, creates the main class and enables it.
	@SuppressWarnings("unchecked")
	public void enable(ClassLoader loader) throws Exception {
		Map<String, Object> yml;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			yml = new Yaml().load(in);
		}
		Map<String, Map<String, Object>> cmds = (Map<String, Map<String, Object>>) yml.get("commands");
		for (Map.Entry<String, Map<String, Object>> e : cmds.entrySet()) {
			Map<String, Object> c = e.getValue();
			PluginCommand cmd = new PluginCommand(e.getKey(), (String) c.get("usage"), (String) c.get("permission"));
			commands.put(e.getKey(), cmd);
			if (c.get("aliases") instanceof List)
				for (Object alias : (List<Object>) c.get("aliases"))
					commands.put(alias.toString(), cmd);
		}
		String name = (String) yml.get("name");
		// Only one plugin is kept: a later enable replaces it, and disable calls onDisable on that
		// one alone.
		plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).newInstance();
		plugin.init(new PluginDescriptionFile(String.valueOf(yml.get("version"))), new File(pluginsFolder, name));
		plugin.onEnable();
	}

	public void disable() {
		plugin.onDisable();
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(players.values());
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	// Runs one console line; false on stop.
	public boolean command(String line) {
		String[] w = line.trim().split(" ");
		if (line.startsWith("/")) {
			dispatch(console, line.substring(1));
		} else if (w[0].equals("stop")) {
			return false;
		} else if (w[0].equals("join") && w.length == 2) {
			join(w[1]);
		} else if (w[0].equals("op") && w.length == 2) {
			ops.add(w[1].toLowerCase());
		} else if (line.contains(": ")) {
			Player p = online(line.substring(0, line.indexOf(": ")));
			if (p != null)
				p.chat(line.substring(line.indexOf(": ") + 2));
		} else {
			Player p = w.length > 1 ? online(w[1]) : null;
			if (p == null) {
				print("unknown line: " + line);
			} else if (w[0].equals("quit")) {
				quit(p);
			} else if (w[0].equals("tab") && w.length > 2) {
				String[] parts = line.substring(line.indexOf('/') + 1).split(" ", -1);
				PluginCommand cmd = commands.get(parts[0].toLowerCase());
				print("[" + p.getName() + "] completions: "
						+ (cmd == null ? "[]" : cmd.tabComplete(p, parts[0], Arrays.copyOfRange(parts, 1, parts.length))));
			} else if (w[0].equals("click") && w.length == 3) {
				Inventory open = p.getOpenInventory();
				int slot = Integer.parseInt(w[2]);
				if (open == null)
					print("[" + p.getName() + "] has no inventory open");
				else
					pluginManager.callEvent(new InventoryClickEvent(p, open, slot,
							open.getItem(slot) == null ? new ItemStack(Material.AIR) : open.getItem(slot)));
			} else if (w[0].equals("interact") && w.length == 3) {
				Player target = online(w[2]);
				if (target != null)
					pluginManager.callEvent(new PlayerInteractAtEntityEvent(p, target));
			} else if (w[0].equals("use")) {
				pluginManager.callEvent(new PlayerInteractEvent(p, p.getItemInHand()));
			} else if (w[0].equals("move") && w.length == 5) {
				Location from = p.getLocation();
				// The new place is set before the event and the old one restored on cancel;
				// Bukkit's PlayerMoveEvent carries from and to instead.
				p.setLocation(new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
				PlayerMoveEvent event = new PlayerMoveEvent(p);
				pluginManager.callEvent(event);
				if (event.isCancelled())
					p.setLocation(from);
				print("[" + p.getName() + "] is at " + p.getLocation());
			} else if (w[0].equals("pickup") && w.length == 3) {
				PlayerPickupItemEvent event = new PlayerPickupItemEvent(p);
				pluginManager.callEvent(event);
				// The pickup event carries no item here, unlike Bukkit's, which has getItem; only
				// the material named on the line is added.
				if (!event.isCancelled())
					p.getInventory().addItem(new ItemStack(Material.valueOf(w[2].toUpperCase())));
				print("[" + p.getName() + "] " + (event.isCancelled() ? "cannot pick up " : "picks up ") + w[2]);
			} else {
				print("unknown line: " + line);
			}
		}
		return true;
	}

	private Player online(String name) {
		Player p = players.get(name.toLowerCase());
		if (p == null)
			print(name + " is not online");
		return p;
	}

	// Finds the command by name or alias and runs it for the sender.
	public void dispatch(CommandSender sender, String line) {
		String[] parts = line.split(" ");
		PluginCommand cmd = commands.get(parts[0].toLowerCase());
		if (cmd == null) {
			sender.sendMessage("Unknown command: " + parts[0]);
			return;
		}
		try {
			cmd.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
		} catch (RuntimeException e) {
			// An executor's exception is printed and reported to the sender here; Bukkit's command
			// map wraps it in a CommandException.
			e.printStackTrace();
			sender.sendMessage("§cAn internal error occurred while attempting to perform this command");
		}
	}

	// The pre-login event first: a KICK_BANNED result keeps the player out.
	private void join(String name) {
		if (players.containsKey(name.toLowerCase()))
			return;
		UUID id = Bukkit.getOfflinePlayer(name).getUniqueId();
		// Fired synchronously on the console thread here; Bukkit fires this pre-login event off
		// the main thread.
		AsyncPlayerPreLoginEvent pre = new AsyncPlayerPreLoginEvent(id);
		pluginManager.callEvent(pre);
		if (pre.getLoginResult() == AsyncPlayerPreLoginEvent.Result.KICK_BANNED) {
			print(name + " cannot join: " + pre.getKickMessage());
			return;
		}
		// A fixed start of 0.5 64 0.5 here; Bukkit places a joining player at their saved location
		// or the world's spawn.
		Player p = new Player(id, new Location(world, 0.5, 64, 0.5));
		players.put(name.toLowerCase(), p);
		print(name + " joined the game");
		pluginManager.callEvent(new PlayerJoinEvent(p));
	}

	public void quit(Player p) {
		pluginManager.callEvent(new PlayerQuitEvent(p));
		players.remove(p.getName().toLowerCase());
		print(p.getName() + " left the game");
	}
}
