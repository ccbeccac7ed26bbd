// Stand-in for Bukkit's Player: its state, and what it is shown, printed and kept in shown.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends Entity implements CommandSender {
	public final List<String> shown = new ArrayList<>();
	private final String name;
	private final UUID uuid;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	private Location location = new Location(Bukkit.getWorld("world"), 0.5, 64, 0.5, 0, 0);
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean op, flying, allowFlight;
	private float flySpeed = 0.1f, walkSpeed = 0.2f, fallDistance, exp;
	private double health = 20, maxHealth = 20;
	private int foodLevel = 20, level, fireTicks;

	public Player(String name) {
		this.name = name;
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	private void show(String text) {
		shown.add(text);
		System.out.println(name + ": " + ChatColor.stripColor(text));
	}

	public void sendMessage(String message) {
		show(message);
	}

	public class Spigot {
		public void sendMessage(BaseComponent... components) {
			show(BaseComponent.toPlainText(components));
		}
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public void teleport(Location to) {
		location = to;
		show("teleported to " + to);
	}

	public void playSound(Location at, Sound sound, float volume, float pitch) {
		show("hears " + sound);
	}

	// A game mode that can fly allows flight, one that cannot ends it.
	public void setGameMode(GameMode mode) {
		gameMode = mode;
		allowFlight = mode == GameMode.CREATIVE || mode == GameMode.SPECTATOR;
		flying &= allowFlight;
	}

	public void setHealth(double health) {
		// Health above the maximum is clamped here, while Bukkit throws IllegalArgumentException
		// for health outside 0 to the maximum.
		this.health = Math.min(health, maxHealth);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<>(effects.values());
	}

	public void addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	/**
	 * Only op status counts here, unlike Bukkit, where permissions with a default of true are
	 * granted to non-ops and attachments can grant more.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public String getName() { return name; }
	public UUID getUniqueId() { return uuid; }
	public Location getLocation() { return location; }
	public PlayerInventory getInventory() { return inventory; }
	public void updateInventory() {}
	public void setOp(boolean op) { this.op = op; }
	public GameMode getGameMode() { return gameMode; }
	public boolean isFlying() { return flying; }
	public void setFlying(boolean flying) { this.flying = flying; }
	public boolean getAllowFlight() { return allowFlight; }
	public void setAllowFlight(boolean allowFlight) { this.allowFlight = allowFlight; }
	public float getFlySpeed() { return flySpeed; }
	public void setFlySpeed(float flySpeed) { this.flySpeed = flySpeed; }
	public float getWalkSpeed() { return walkSpeed; }
	public void setWalkSpeed(float walkSpeed) { this.walkSpeed = walkSpeed; }
	public float getFallDistance() { return fallDistance; }
	public void setFallDistance(float fallDistance) { this.fallDistance = fallDistance; }
	public float getExp() { return exp; }
	public void setExp(float exp) { this.exp = exp; }
	public double getHealth() { return health; }
	public double getMaxHealth() { return maxHealth; }
	/**
	 * Current health is left as it is, whereas Bukkit lowers it to a new, smaller maximum.
	 */
	public void setMaxHealth(double maxHealth) { this.maxHealth = maxHealth; }
	public int getFoodLevel() { return foodLevel; }
	public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }
	public int getLevel() { return level; }
	public void setLevel(int level) { this.level = level; }
	public int getFireTicks() { return fireTicks; }
	public void setFireTicks(int fireTicks) { this.fireTicks = fireTicks; }
}
