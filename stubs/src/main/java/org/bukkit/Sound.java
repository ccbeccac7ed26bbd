// Stand-in for Bukkit's Sound: the 1.8 names and their 1.9+ names that JumpSound looks up.
package org.bukkit;

public enum Sound {
	/**
	 * Unlike Bukkit, both name sets exist together.
	 */
	ORB_PICKUP, EXPLODE, ARROW_HIT, BAT_IDLE, LEVEL_UP,
	ENTITY_EXPERIENCE_ORB_PICKUP, ENTITY_GENERIC_EXPLODE, ENTITY_ARROW_HIT, ENTITY_BAT_AMBIENT, ENTITY_PLAYER_LEVELUP
}
