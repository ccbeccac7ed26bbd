/*
 * Wraps one online player and their run on a track. joinTrack snapshots the player into a
 * UserPreset, teleports them to the start, clears them and notes the start time. leaveTrack undoes
 * this and restores the snapshot. The user also sits in the track's own user list, so both sides
 * change together.
 */
package me.maker56.jumpgame.user;

import java.util.UUID;

import me.maker56.jumpgame.Util;
import me.maker56.jumpgame.game.JumpTrack;
import me.maker56.jumpgame.version.JumpSound;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class User {
	/**
	 * Self-reference added to and removed from the track's user list.
	 */
	public final User inst = this;
	public final Player p;

	private JumpTrack currentTrack;
	private UserPreset preset;
	private Location checkpoint;
	/**
	 * Time in milliseconds when the current run began.
	 */
	private long start;

	public User(Player p) {
		this.p = p;
	}
	
	public Player getPlayer() {
		return p;
	}

	public void sendMessage(String msg) {
		p.sendMessage(msg);
	}

	public String getName() {
		return p.getName();
	}

	public String getUUID() {
		return p.getUniqueId().toString();
	}

	public UUID getUUIDAsObject() {
		return p.getUniqueId();
	}

	protected void onUnload() {
		if (isPlaying())
			leaveTrack(true);
	}

	public boolean isPlaying() {
		if (currentTrack != null)
			return true;
		return false;
	}
	
	public JumpTrack getTrack() {
		return currentTrack;
	}
	
	public long getStart() {
		return start;
	}

	public void joinTrack(JumpTrack track) {
		if (isPlaying()) {
			p.sendMessage(Util.getMSG("joinerror-allreadyplaying"));
		} else {
			if (p.getVehicle() != null) {
				p.sendMessage(Util.getMSG("joinerror-riding"));
			} else {
				currentTrack = track;
				// The snapshot is taken before the teleport, so a restore returns the player to
				// where they stood before joining.
				preset = new UserPreset(p);
				p.teleport(track.getStart());
				preset.clear();
				currentTrack.getUsers().add(inst);
				start = System.currentTimeMillis();
				p.sendMessage(Util.getMSG("joined").replace("%0%", track.getName()));
			}
		}
	}
	
	public void checkpoint() {
		if (!isPlaying()) {
			p.sendMessage(Util.getMSG("leaveerror-playing"));
		} else {
			checkpoint = p.getLocation();
			p.playSound(p.getLocation(), JumpSound.get(JumpSound.CHECKPOINT), 1, 2);
			p.sendMessage(Util.getMSG("play-checkpoint"));
		}
	}
	
	public Location getLastCheckpoint() {
		// Falls back to the track start until a checkpoint is set; this needs an active track.
		return checkpoint == null ? currentTrack.getStart() : checkpoint;
	}

	public void leaveTrack(boolean serverQuit) {
		// On a server quit the messages and the playing check are skipped, but cleanup still runs.
		if (!serverQuit)
			if (!isPlaying()) {
				p.sendMessage(Util.getMSG("leaveerror-playing"));
				return;
			} else
				p.sendMessage(Util.getMSG("left").replace("%0%", currentTrack.getName()));
		
		currentTrack.getUsers().remove(inst);
		currentTrack = null;
		checkpoint = null;
		// Restored last, which also teleports the player back to their location before joining.
		preset.reset();
	}

}
