/*
 * Maps each jump-game event to two Bukkit sound constant names and resolves the one that matches
 * the running server, so callers pass an enum value and get a playable Sound.
 */
package me.maker56.jumpgame.version;

import org.bukkit.Bukkit;
import org.bukkit.Sound;

public enum JumpSound {

    CHECKPOINT("ORB_PICKUP", "ENTITY_EXPERIENCE_ORB_PICKUP"),
    WATER("EXPLODE", "ENTITY_GENERIC_EXPLODE"),
    JUMP("ARROW_HIT", "ENTITY_ARROW_HIT"),
    SPEED("BAT_IDLE", "ENTITY_BAT_AMBIENT"),
    WIN("LEVEL_UP", "ENTITY_PLAYER_LEVELUP");

    private final String oldSound;
    private final String newSound;

    private JumpSound(String oldSound, String newSound) {
        this.oldSound = oldSound;
        this.newSound = newSound;
    }

    public String getOldSound() {
        return oldSound;
    }

    public String getNewSound() {
        return newSound;
    }

    public static Sound get(JumpSound sound) {
        // A version such as 1.8.8-R0.1-SNAPSHOT splits on dots and dashes into 1, 8, 8, R0, 1,
        // SNAPSHOT, so index 1 yields minor version 8 and the old name is chosen.
        String ver = Bukkit.getBukkitVersion();

        // 1.9 and newer use the renamed sound constants, older versions the old ones
        if (Integer.parseInt(ver.split("[.-]")[1]) >= 9) {
            return Sound.valueOf(sound.getNewSound());
        } else {
            return Sound.valueOf(sound.getOldSound());
        }
    }
}
