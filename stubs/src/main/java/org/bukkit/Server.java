// Stand-in for the Minecraft server's host part: loads one plug-in jar and reads console lines that act as players.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private static JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		File jar = new File(args[0]).getAbsoluteFile();
		enable(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()), jar.getParentFile());
		CommandSender console = message -> System.out.println("Console: " + ChatColor.stripColor(message));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !(line = line.trim()).equals("stop");) {
			String[] w = line.split(" +");
			try {
				if (line.startsWith("/"))
					dispatch(console, line);
				else if (w.length > 1 && w[1].startsWith("/"))
					dispatch(player(w[0]), line.substring(line.indexOf('/')));
				else if (w[0].equals("join"))
					join(new Player(w[1]));
				else if (w[0].equals("quit"))
					quit(player(w[1]));
				else if (w[0].equals("op"))
					player(w[1]).setOp(true);
				else if (w[0].equals("move"))
					player(w[1]).teleport(new Location(Bukkit.getWorld("world"), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), 0, 0));
				else
					throw new IllegalArgumentException(line);
			} catch (RuntimeException e) {
				System.out.println(e + "; lines: join NAME, quit NAME, op NAME, move NAME X Y Z, NAME /COMMAND, /COMMAND, stop");
			}
		}
		disable();
	}

	// Loads plugin.yml and its main class from the loader, as a server does, with the data folder in pluginsFolder.
	public static JavaPlugin enable(ClassLoader loader, File pluginsFolder) throws ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile(new Yaml().load(loader.getResourceAsStream("plugin.yml")));
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description, new File(pluginsFolder, description.getName()));
		plugin.onEnable();
		return plugin;
	}

	// As a server stops: the plug-in is disabled, then the players are gone.
	public static void disable() {
		plugin.onDisable();
		Bukkit.getPluginManager().clearPlugins();
		Bukkit.players.clear();
	}

	public static void join(Player p) {
		Bukkit.players.add(p);
		Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(p));
	}

	public static void quit(Player p) {
		Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(p));
		Bukkit.players.remove(p);
	}

	public static void dispatch(CommandSender sender, String line) {
		String[] w = line.substring(1).split(" +");
		// Only the plug-in's own command names are looked up, with no aliases and no permission
		// test, unlike Bukkit, which also resolves aliases and checks a command's plugin.yml
		// permission before its executor runs.
		Command command = plugin.getCommand(w[0].toLowerCase());
		if (command == null)
			sender.sendMessage("Unknown command.");
		else
			command.execute(sender, w[0], Arrays.copyOfRange(w, 1, w.length));
	}

	private static Player player(String name) {
		for (Player p : Bukkit.getOnlinePlayers())
			if (p.getName().equalsIgnoreCase(name))
				return p;
		throw new IllegalArgumentException(name + " is not online");
	}
}
