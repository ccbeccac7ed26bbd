/*
 * Keeps one User per online player in a static map keyed by lower-case name. A join adds an entry.
 * A quit unloads it, which ends any run so the player's saved state is restored. Building a
 * UserManager rebuilds the map from players already online.
 */
package me.maker56.jumpgame.user;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class UserManager implements Listener {

	public UserManager() {
		reload();
	}

	/**
	 * LOWEST runs first, so the User exists before join handlers at higher priorities look it up.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onPlayerJoin(PlayerJoinEvent event) {
		load(event.getPlayer());
	}

	/**
	 * MONITOR runs last, so other quit handlers still find the User.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onPlayerQuit(PlayerQuitEvent event) {
		unload(event.getPlayer().getName());
	}

	// Users keyed by lower-case player name
	static HashMap<String, User> map = new HashMap<>();

	static void load(Player p) {
		map.put(p.getName().toLowerCase(), new User(p));
	}

	static void unload(String name) {
		name = name.toLowerCase();
		if (map.containsKey(name)) {
			map.get(name).onUnload();
			map.remove(name);
		}
	}

	public static void reload() {
		// Existing runs end and their presets are restored before fresh Users replace them.
		unload();
		load();
	}

	public static void load() {
		for (Player p : Bukkit.getOnlinePlayers())
			load(p);
	}

	public static void unload() {
		for (Map.Entry<String, User> entry : map.entrySet())
			entry.getValue().onUnload();
		// The map is cleared after the loop, not inside it, so it does not change during
		// iteration.
		map.clear();
	}

	public static User getUser(Player p) {
		if (p == null)
			return null;
		return getUser(p.getName());
	}

	public static User getUser(String name) {
		name = name.toLowerCase();
		// Returns null for names with no entry.
		if (map.containsKey(name))
			return map.get(name);
		return null;
	}

	public static User getUser(UUID uuid) {
		Player p = Bukkit.getPlayer(uuid);
		if (p != null)
			return getUser(p);
		return null;
	}

	public static Collection<User> getUsers() {
		return map.values();
	}

}
