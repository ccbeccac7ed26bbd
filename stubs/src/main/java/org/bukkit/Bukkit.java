// Stand-in for Bukkit's static server access: the online players, the one world, the version and the plug-in manager.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	static final List<Player> players = new ArrayList<>();
	private static final World world = new World("world");
	private static final PluginManager pluginManager = new PluginManager();

	public static Collection<Player> getOnlinePlayers() {
		return players;
	}

	public static Player getPlayer(UUID uuid) {
		for (Player p : players)
			if (p.getUniqueId().equals(uuid))
				return p;
		return null;
	}

	public static World getWorld(String name) {
		// Only "world" is found here; Bukkit finds any loaded world.
		return world.getName().equals(name) ? world : null;
	}

	// A test or the start may set the system property bukkit.version.
	public static String getBukkitVersion() {
		return System.getProperty("bukkit.version", "1.8.8-R0.1-SNAPSHOT");
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}
}
