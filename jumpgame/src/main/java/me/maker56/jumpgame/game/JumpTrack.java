/*
 * Holds one track's name, start location and current players, and reads and writes each player's
 * recorded time in the data file under the track's Played section, keyed by UUID string.
 */
package me.maker56.jumpgame.game;

import java.util.ArrayList;
import java.util.List;

import me.maker56.jumpgame.Main;
import me.maker56.jumpgame.user.User;

import org.bukkit.Location;

public class JumpTrack {
	private List<User> users = new ArrayList<>();
	private Location start;
	private String name;
	
	public JumpTrack(String name, Location start) {
		this.start = start;
		this.name = name;
	}
	
	public boolean isOnList(String uuid) {
		return Main.getDataBase().contains("Tracks."+name+".Played."+uuid);
	}
	
	/**
	 * Saves the whole data file on every call.
	 */
	public void updateList(String uuid, long time){
		Main.getDataBase().set("Tracks."+name+".Played."+uuid, time);
		Main.saveDataBase();
	}
	
	/**
	 * Returns 0 when the player has no entry; isOnList tells that case apart.
	 */
	public long getTime(String uuid) {
		return Main.getDataBase().getLong("Tracks."+name+".Played."+uuid);
	}
	
	public Location getStart() {
		return start;
	}
	
	public void setStart(Location start) {
		this.start = start;
	}
	
	public String getName() {
		return name;
	}
	
	public List<User> getUsers() {
		return users;
	}

}
