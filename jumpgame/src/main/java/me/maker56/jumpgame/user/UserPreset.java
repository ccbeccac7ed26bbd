/*
 * Snapshots a player's location, game mode, flight, speeds, inventory, armor, health, food, XP,
 * fire, fall distance and potion effects at construction. clear puts the player into a fixed
 * survival state for a run, and reset writes the snapshot back. Each join builds one preset,
 * clears it, then resets it on leave.
 */
package me.maker56.jumpgame.user;

import java.util.Collection;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public class UserPreset {
	private Player p;
	private Location loc;
	private GameMode gamemode;
	private boolean flying;
	private boolean allowflying;
	private ItemStack[] content, armor;
	private float fallDistance, exp, flySpeed, walkSpeed;
	private double health, maxHealth;
	private int food, level, fire;
	private Collection<PotionEffect> effects;
	
	@SuppressWarnings("deprecation")
	public UserPreset(Player p) {
		this.p = p;
		// This is where reset teleports the player back.
		this.loc = p.getLocation();
		this.gamemode = p.getGameMode();
		this.flying = p.isFlying();
		this.allowflying = p.getAllowFlight();
		this.flySpeed = p.getFlySpeed();
		this.walkSpeed = p.getWalkSpeed();
		this.content = p.getInventory().getContents();
		this.armor = p.getInventory().getArmorContents();
		this.fallDistance = p.getFallDistance();
		this.health = p.getHealth();
		this.maxHealth = p.getMaxHealth();
		this.food = p.getFoodLevel();
		this.level = p.getLevel();
		this.exp = p.getExp();
		this.effects = p.getActivePotionEffects();
		this.fire = p.getFireTicks();
	}
	
	@SuppressWarnings("deprecation")
	public void reset() {
		p.teleport(loc);
		p.setGameMode(gamemode);
		p.setAllowFlight(allowflying);
		p.setFlying(flying);
		// The max is restored before health, so a saved 30 of 40 max is not capped by the max of
		// 20 that clear left.
		p.setMaxHealth(maxHealth);
		p.setHealth(health);
		p.setFoodLevel(food);
		p.getInventory().setContents(content);
		p.getInventory().setArmorContents(armor);
		p.updateInventory();
		p.setFireTicks(fire);
		p.setLevel(level);
		p.setExp(exp);
		p.setFallDistance(fallDistance);
		p.setFlySpeed(flySpeed);
		p.setWalkSpeed(walkSpeed);
		// The saved effects are added back; effects the player holds at this point are left as
		// they are.
		for (PotionEffect pe :effects)
			p.addPotionEffect(pe);
	}
	
	@SuppressWarnings("deprecation")
	public void clear() {
		p.setGameMode(GameMode.SURVIVAL);
		p.setFlying(false);
		p.setAllowFlight(false);
		p.setFlySpeed(0.2f);
		p.setWalkSpeed(0.2f);
		p.getInventory().setContents(new ItemStack[0]);
		p.getInventory().setArmorContents(new ItemStack[0]);
		p.updateInventory();
		p.setFallDistance(0f);
		// The max is set before health, so health 20 never exceeds the current maximum.
		p.setMaxHealth(20);
		p.setHealth(20);
		p.setFoodLevel(20);
		p.setLevel(0);
		p.setExp(0f);
		p.setFireTicks(0);
		// Each effect is removed by type, which drops all active effects.
		for (PotionEffect pe :p.getActivePotionEffects()) 
			p.removePotionEffect(pe.getType());
	}
}
