/*
 * Keeps loaded tracks in a static map keyed by lower-cased name. The map is filled from the Tracks
 * section of the data file by load and by the create command, and entries are removed one at a
 * time by unloadTrack.
 */
package me.maker56.jumpgame.game;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import me.maker56.jumpgame.Main;
import me.maker56.jumpgame.Util;
import me.maker56.jumpgame.user.User;

import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;

public class JumpTrackManager {
	private static HashMap<String, JumpTrack> tracks = new HashMap<>();

	public static void load() {
		FileConfiguration c = Main.getDataBase();
		if (c.contains("Tracks")) {
			// Each direct child of Tracks is one track name.
			for (String key : c.getConfigurationSection("Tracks.").getKeys(false)) {
				loadTrack(key);
			}
		}
		System.out.println("[JumpGame] "+tracks.size()+" tracks successfully loaded!");
	}

	public static JumpTrack loadTrack(String key) {
		FileConfiguration c = Main.getDataBase();
		String path = "Tracks."+key+".";
		Location start = Util.parseLocation(c.getString(path+"Start"));
		JumpTrack jt = new JumpTrack(key, start);
		// The lower-cased key makes lookups case-insensitive, while the JumpTrack keeps the
		// original spelling.
		tracks.put(key.toLowerCase(), jt);
		return jt;
	}

	public static void unloadTrack(JumpTrack track) {
		// The users are copied first because leaveTrack removes each user from this same list,
		// which would otherwise change while being iterated.
		List<User> toRem = new ArrayList<>();
		for (User u :track.getUsers())
			toRem.add(u);
		for (User u :toRem)
			u.leaveTrack(false);
		tracks.remove(track.getName().toLowerCase());
	}
	
	public static JumpTrack getTrack(String name) {
		return tracks.get(name.toLowerCase());
	}

	public static Collection<JumpTrack> getTracks() {
		return tracks.values();
	}

}
