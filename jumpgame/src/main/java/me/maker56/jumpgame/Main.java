/*
 * Starts and stops the plug-in. On enable it keeps the instance in inst, copies the default
 * config.yml, and loads database.yml from the data folder, writing it at once if the file is
 * missing. It then loads the tracks and registers the player listener and the jump command.
 * getDataBase and saveDataBase share that one loaded configuration, so onEnable must run before
 * either is called.
 */
package me.maker56.jumpgame;

import java.io.File;
import java.io.IOException;

import me.maker56.jumpgame.commands.CommandJUMP;
import me.maker56.jumpgame.game.JumpTrackManager;
import me.maker56.jumpgame.user.UserManager;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	public static Main inst;

	private static File dataBaseFile;
	private static FileConfiguration dataBase;

	@Override
	public void onEnable() {
		inst = this;
		saveDefaultConfig();
		dataBaseFile = new File(getDataFolder(), "database.yml");
		dataBase = YamlConfiguration.loadConfiguration(dataBaseFile);
		if (!dataBaseFile.exists())
			saveDataBase();
		JumpTrackManager.load();
		Bukkit.getPluginManager().registerEvents(new UserManager(), this);
		getCommand("jump").setExecutor(new CommandJUMP());
	}

	@Override
	public void onDisable() {
		// Players still on a track get their saved state back.
		UserManager.unload();
	}

	public static FileConfiguration getDataBase() {
		return dataBase;
	}

	public static void saveDataBase() {
		try {
			dataBase.save(dataBaseFile);
		} catch (IOException e) {
			// A failed save is only printed, and the data held in memory stays as it was.
			e.printStackTrace();
		}
	}
}
