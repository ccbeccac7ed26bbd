/*
 * Drives the plug-in end to end through Server, which loads it from the classpath and hands it
 * commands and join and quit events. Each test starts with an op and Steve online and the plug-in
 * enabled in a temporary folder. Each stops by disabling the server and unloading every track.
 * Commands are dispatched as a player would type them. Assertions read what players were shown,
 * their locations and the stored database paths. Expected texts come from the copied config.yml,
 * with the track name Parkour put in for %0%.
 */
package me.maker56.jumpgame;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.maker56.jumpgame.game.JumpTrack;
import me.maker56.jumpgame.game.JumpTrackManager;
import me.maker56.jumpgame.user.User;
import me.maker56.jumpgame.user.UserManager;

import org.bukkit.*;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class JumpGameTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Player op = new Player("Op"), steve = new Player("Steve");
	/**
	 * Taken when the test instance is built, before any command moves Steve, so it is his spawn
	 * point, "world 0.5 64.0 0.5 facing 0.0 0.0"; tests expect him back here after he leaves,
	 * quits or his track is deleted.
	 */
	private String spawn = where(steve);

	@Before
	public void start() throws Exception {
		op.setOp(true);
		// The op joins before enabling, when no listener is registered, and Steve joins after, so
		// only Steve's join reaches the plug-in's listener.
		Server.join(op);
		enable();
		Server.join(steve);
	}

	// As on a new server, the next start begins without the tracks loaded before.
	@After
	public void stop() {
		Server.disable();
		// The loop runs over a copy, so the manager's collection may change inside unloadTrack
		// without upsetting the iteration.
		for (JumpTrack track : new ArrayList<>(JumpTrackManager.getTracks()))
			JumpTrackManager.unloadTrack(track);
		// Without this, a version set by the checkpoint test would carry over, and
		// Bukkit.getBukkitVersion would no longer give its 1.8.8 default in later tests.
		System.clearProperty("bukkit.version");
	}

	private void enable() throws Exception {
		Server.enable(getClass().getClassLoader(), folder.getRoot());
	}

	/**
	 * The data folder is named after plugin.yml's name, JumpGame here, under the temporary root,
	 * as Server.enable builds it.
	 */
	private File dataBase() {
		return new File(folder.getRoot(), "JumpGame/database.yml");
	}

	private static String stored(String path) {
		return Main.getDataBase().getString(path);
	}

	/**
	 * Yaw 90 and pitch 10 let tests check that facing is kept: at(5) is stored as
	 * world,5.0,64.0,0.0,90.0,10.0.
	 */
	private static Location at(double x) {
		return new Location(Bukkit.getWorld("world"), x, 64, 0, 90, 10);
	}

	private static String where(Player p) {
		return p.getLocation().toString();
	}

	private static void jump(Player p, String args) {
		Server.dispatch(p, ("/jump " + args).trim());
	}

	private void create(String name, double x) {
		op.teleport(at(x));
		jump(op, name + " create");
	}

	private static String last(Player p, int back) {
		return p.shown.get(p.shown.size() - 1 - back);
	}

	private static String msg(String key) {
		return Util.getMSG(key).replace("%0%", "Parkour");
	}

	/**
	 * Folds location, game mode, flight, inventory, armour, effects, health, food, level and
	 * experience into one string, so one assertEquals compares them all; speeds, fall distance and
	 * fire ticks are left out.
	 */
	private static String state(Player p) {
		return where(p) + p.getGameMode() + p.isFlying() + p.getAllowFlight() + Arrays.toString(p.getInventory().getContents())
				+ Arrays.toString(p.getInventory().getArmorContents()) + p.getActivePotionEffects() + p.getHealth() + "/" + p.getMaxHealth()
				+ " " + p.getFoodLevel() + " " + p.getLevel() + " " + p.getExp();
	}

	@Test
	public void enableLoadsStoredTracksForPlayersAlreadyOnline() throws Exception {
		stop();
		// The hand-written start has no facing, so it must be read with yaw and pitch 0, as the
		// expected location shows.
		Files.write(dataBase().toPath(), "Tracks:\n  Parkour:\n    Start: world,5,64,0\n".getBytes());
		// Steve joins while no listener is registered, so no join event reaches the plug-in, yet
		// after enable he must be able to play.
		Server.join(steve);
		enable();
		jump(steve, "PARKOUR");
		assertEquals("world 5.0 64.0 0.0 facing 0.0 0.0", where(steve));
		assertEquals(msg("joined"), last(steve, 0));
	}

	@Test
	public void jumpAloneListsJoinsLeavesAndHelps() {
		jump(steve, "");
		assertEquals(msg("cmd-notrack"), last(steve, 0));
		create("Parkour", 5);
		// With exactly one track, plain /jump joins it, putting Steve where the op stood when
		// creating it.
		jump(steve, "");
		assertEquals(where(op), where(steve));
		jump(steve, "");
		// While Steve is playing, plain /jump leaves the track; the left message is expected one
		// line before the newest.
		assertEquals(msg("left"), last(steve, 1));
		assertEquals(spawn, where(steve));
		create("Run", 9);
		jump(steve, "");
		assertEquals(msg("join-select"), last(steve, 1));
		// Either order of the two names is accepted.
		assertTrue(last(steve, 0).matches("Parkour, Run|Run, Parkour"));
		jump(op, "");
		assertTrue(last(op, 0).contains("/jump <NAME> setstart"));
	}

	@Test
	public void joiningClearsStateAndLeavingRestoresIt() {
		create("Parkour", 5);
		steve.setGameMode(GameMode.CREATIVE);
		steve.setFlying(true);
		steve.getInventory().setContents(new ItemStack[] {new ItemStack("STONE")});
		steve.getInventory().setArmorContents(new ItemStack[] {new ItemStack("IRON_BOOTS")});
		steve.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200, 1));
		steve.setMaxHealth(40);
		steve.setHealth(30);
		steve.setFoodLevel(5);
		steve.setLevel(7);
		steve.setExp(0.5f);
		String before = state(steve);
		// A new player standing on the start gives the expected state after joining: survival, no
		// flight, empty slots, no effects, 20/20 health, 20 food, level 0 and no experience.
		Player fresh = new Player("Fresh");
		fresh.teleport(at(5));
		jump(steve, "parkour");
		assertEquals(state(fresh), state(steve));
		jump(steve, "");
		// Leaving must bring back every part of the earlier state, including max health 40 and the
		// speed effect.
		assertEquals(before, state(steve));
	}

	@Test
	public void joinRefusedForUnknownTrackWhilePlayingAndWhileRiding() {
		jump(steve, "Parkour");
		assertEquals(msg("cmd-dontexist"), last(steve, 0));
		jump(op, "Parkour");
		// The op gets a different message from Steve's for the same unknown track.
		assertEquals(msg("cmd-createtrack"), last(op, 0));
		create("Parkour", 5);
		jump(steve, "Parkour");
		jump(steve, "Parkour");
		assertEquals(msg("joinerror-allreadyplaying"), last(steve, 0));
		new Entity().setPassenger(op);
		jump(op, "Parkour");
		assertEquals(msg("joinerror-riding"), last(op, 0));
		assertFalse(UserManager.getUser(op).isPlaying());
	}

	@Test
	public void createStoresStartAndRefusesExistingName() {
		create("Parkour", 5);
		assertEquals(msg("cmd-create"), last(op, 0));
		// The name check ignores case, so PARKOUR at 9 is refused, and the file keeps only the
		// start at 5.
		create("PARKOUR", 9);
		assertEquals(msg("cmd-exist"), last(op, 0));
		YamlConfiguration file = YamlConfiguration.loadConfiguration(dataBase());
		assertEquals("world,5.0,64.0,0.0,90.0,10.0", file.getString("Tracks.Parkour.Start"));
		assertEquals(1, file.getConfigurationSection("Tracks").getKeys(false).size());
	}

	@Test
	public void deleteSendsPlayersBackAndSetstartMovesTheStart() {
		create("Parkour", 5);
		jump(steve, "Parkour");
		jump(op, "parkour delete");
		assertEquals(msg("cmd-delete"), last(op, 0));
		assertEquals(spawn, where(steve));
		// The whole track section is gone from the database, not just emptied.
		assertNull(stored("Tracks.Parkour"));
		create("Run", 5);
		op.teleport(at(9));
		jump(op, "run setstart");
		jump(steve, "run");
		assertEquals(where(op), where(steve));
		assertEquals("world,9.0,64.0,0.0,90.0,10.0", stored("Tracks.Run.Start"));
	}

	@Test
	public void subcommandsNeedPermissionAndConsoleIsRefused() {
		jump(steve, "Parkour create");
		assertEquals(msg("cmd-noperm"), last(steve, 0));
		assertNull(JumpTrackManager.getTrack("Parkour"));
		List<String> console = new ArrayList<>();
		// A lambda serves as the console, a sender that is not a Player; its messages are gathered
		// in the list.
		Server.dispatch(console::add, "/jump");
		assertTrue(console.get(0).contains("only executed as ingame player"));
	}

	@Test
	public void quittingOrStoppingOnATrackRestoresThePlayer() {
		create("Parkour", 5);
		steve.setLevel(7);
		jump(steve, "Parkour");
		Server.quit(steve);
		// One string checks both that Steve is back at spawn and that his level 7 is restored
		// after quitting mid-track.
		assertEquals(spawn + 7, where(steve) + steve.getLevel());
		op.teleport(at(1));
		jump(op, "Parkour");
		// Disabling while the op plays must put him back at at(1), his place before joining.
		Server.disable();
		assertEquals(at(1).toString(), where(op));
	}

	@Test
	public void checkpointRemembersThePlaceWithTheServersSound() {
		User u = UserManager.getUser(steve);
		u.checkpoint();
		assertEquals(msg("leaveerror-playing"), last(steve, 0));
		create("Parkour", 5);
		jump(steve, "Parkour");
		// Right after joining, the last checkpoint is the start, where the op stood when creating
		// the track.
		assertEquals(where(op), u.getLastCheckpoint().toString());
		steve.teleport(at(7));
		u.checkpoint();
		assertEquals("hears ORB_PICKUP", last(steve, 1));
		assertEquals(where(steve), u.getLastCheckpoint().toString());
		// With a 1.9+ version string the newer sound name is expected; stop clears the property
		// again.
		System.setProperty("bukkit.version", "1.12.2-R0.1-SNAPSHOT");
		u.checkpoint();
		assertEquals("hears ENTITY_EXPERIENCE_ORB_PICKUP", last(steve, 1));
	}

	@Test
	public void bestTimesAndStartsSurviveARestart() throws Exception {
		create("Parkour", 5);
		String id = steve.getUniqueId().toString();
		assertFalse(JumpTrackManager.getTrack("Parkour").isOnList(id));
		JumpTrackManager.getTrack("Parkour").updateList(id, 12345);
		// Stop and enable reload everything from database.yml, so the time 12345 and the start
		// with its facing must come back from the file.
		stop();
		enable();
		JumpTrack track = JumpTrackManager.getTrack("Parkour");
		assertTrue(track.isOnList(id));
		assertEquals(12345, track.getTime(id));
		assertFalse(track.isOnList(op.getUniqueId().toString()));
		assertEquals(at(5).toString(), track.getStart().toString());
	}
}
