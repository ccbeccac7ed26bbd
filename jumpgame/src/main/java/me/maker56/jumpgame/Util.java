package me.maker56.jumpgame;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class Util {

	/**
	 * Returns the text of the key in the data folder's config.yml.
	 */
	public static String getMSG(String key) {
		return Main.inst.getConfig().getString(key);
	}

	/**
	 * Writes "world,x,y,z", with ",yaw,pitch" added when facing is true.
	 */
	public static String serializeLocation(Location loc, boolean facing) {
		String s = loc.getWorld().getName()+","+loc.getX()+","+loc.getY()+","+loc.getZ();
		return facing ? s+","+loc.getYaw()+","+loc.getPitch() : s;
	}

	public static Location parseLocation(String s) {
		String[] a = s.split(",");
		// Yaw and pitch are read only when there are six or more parts, so "world,5,64,0" faces 0
		// 0. A world that is not loaded gives a null world.
		boolean facing = a.length > 5;
		return new Location(Bukkit.getWorld(a[0]), Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]),
				facing ? Float.parseFloat(a[4]) : 0, facing ? Float.parseFloat(a[5]) : 0);
	}
}
