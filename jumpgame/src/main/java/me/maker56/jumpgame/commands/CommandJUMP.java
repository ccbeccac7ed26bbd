/*
 * Handles /jump for in-game players. With no arguments it leaves the current track, lists tracks
 * as clickable chat entries, or joins a lone track directly. With one argument it joins the named
 * track. With a second word, a holder of the manage permission can create or delete a track or
 * move its start, and each of these writes the data file and saves it at once.
 */
package me.maker56.jumpgame.commands;

import java.util.Collection;

import me.maker56.jumpgame.Main;
import me.maker56.jumpgame.Util;
import me.maker56.jumpgame.game.JumpTrack;
import me.maker56.jumpgame.game.JumpTrackManager;
import me.maker56.jumpgame.user.User;
import me.maker56.jumpgame.user.UserManager;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CommandJUMP implements CommandExecutor {
	/**
	 * Gates the create, delete and setstart subcommands and the help lines, and also shows the
	 * selection list when only one track exists.
	 */
	public static final String permission = "jumpgame.manage";
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (args.length == 0) {
				Collection<JumpTrack> tracks = JumpTrackManager.getTracks();
				if (tracks.isEmpty()) {
					p.sendMessage(Util.getMSG("cmd-notrack"));
				} else {
					User u = UserManager.getUser(p);
					if (u.isPlaying()) {
						u.leaveTrack(false);
					} else {
						// A plain player gets a list only when there is a choice: with a single
						// track "Lava", /jump puts them straight onto Lava, while a manager still
						// sees a one-entry list.
						if (tracks.size() > 1 || p.hasPermission(permission)) {
							p.sendMessage(Util.getMSG("join-select"));
							// Created by the first track, with later tracks appended after a dark
							// gray comma; tracks is non-empty here, so cb is set before create().
							ComponentBuilder cb = null;
							for (JumpTrack track:tracks) {
								if (cb == null) {
									// Clicking a name runs "/jump <name>", which goes through the
									// one-argument join branch below.
									cb = new ComponentBuilder(track.getName()).color(ChatColor.YELLOW).event(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Util.getMSG("join-hover").replace("%0%", track.getName())).create())).event(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/jump "+track.getName()));
								} else {
									cb.append(", ").color(ChatColor.DARK_GRAY).append(track.getName()).color(ChatColor.YELLOW).event(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Util.getMSG("join-hover").replace("%0%", track.getName())).create())).event(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/jump "+track.getName()));
								}
							}
							p.spigot().sendMessage(cb.create());
						} else {
							u.joinTrack(tracks.iterator().next());
						}
					}
				}
				// Managers see the help lines in every no-argument case, including when no track
				// exists.
				if (p.hasPermission(permission)) {
					p.sendMessage(" ");
					p.sendMessage(Util.getMSG("prefix")+"§bPlugin help §7| §bprogrammed by jumpdev §8(§ev"+Main.inst.getDescription().getVersion()+"§8)");
					p.sendMessage("§b/jump §7- §3Help page/track selection/quit command");
					p.sendMessage("§b/jump <NAME> §7- §3Join on a track");
					p.sendMessage("§b/jump <NAME> create §7- §3Creates a track");
					p.sendMessage("§b/jump <NAME> delete §7- §3Deletes a track");
					p.sendMessage("§b/jump <NAME> setstart §7- §3Sets the start location of a track!");
				}
			} else {
				String arg = args[0];
				// The lookup ignores case, so "lava" finds a track created as "Lava".
				JumpTrack jt = JumpTrackManager.getTrack(arg);
				if (args.length == 1) {
					if (jt == null) {
						p.sendMessage(Util.getMSG("cmd-dontexist").replace("%0%", arg));
						if (p.hasPermission(permission))
							p.sendMessage(Util.getMSG("cmd-createtrack"));
					} else {
						User u = UserManager.getUser(p);
						u.joinTrack(jt);
					}
				} else {
					if (p.hasPermission(permission)) {
						if (args[1].equalsIgnoreCase("create")) {
							if (jt != null) {
								p.sendMessage(Util.getMSG("cmd-exist").replace("%0%", jt.getName()));
								return true;
							}
							FileConfiguration c = Main.getDataBase();
							// The start, taken from where the player stands, is the only stored
							// entry of a new track; loadTrack then reads it back under the name as
							// typed.
							c.set("Tracks."+arg+".Start", Util.serializeLocation(p.getLocation(), true));
							Main.saveDataBase();
							jt = JumpTrackManager.loadTrack(arg);
							p.sendMessage(Util.getMSG("cmd-create").replace("%0%", jt.getName()));
						} else {
							if (jt == null) 
								p.sendMessage(Util.getMSG("cmd-dontexist").replace("%0%", arg));
							else {
								if (args[1].equalsIgnoreCase("delete")) {
									// Uses the stored spelling of the name, because the config
									// path and message must match it rather than the typed
									// argument.
									arg = jt.getName();
									// Every player on the track is sent through leaveTrack before
									// its config section is removed.
									JumpTrackManager.unloadTrack(jt);
									FileConfiguration c = Main.getDataBase();
									c.set("Tracks."+arg, null);
									Main.saveDataBase();
									p.sendMessage(Util.getMSG("cmd-delete").replace("%0%", arg));
								} else if (args[1].equalsIgnoreCase("setstart")) {
									// Both the live track and the stored entry change, so the new
									// start applies now and after a reload.
									jt.setStart(p.getLocation());
									FileConfiguration c = Main.getDataBase();
									c.set("Tracks."+jt.getName()+".Start", Util.serializeLocation(p.getLocation(), true));
									Main.saveDataBase();
									p.sendMessage(Util.getMSG("cmd-setstart").replace("%0%", jt.getName()));
								}
							}
						}
					} else
						p.sendMessage(Util.getMSG("cmd-noperm"));
				}
			}
		} else {
			sender.sendMessage("§cThis command can be only executed as ingame player!");
		}
		return true;
	}
}
