/*
 * Drives the plugin end to end through a Host that runs scripted actions such as "join steve",
 * "tick 60" or "click steve 0" and writes what happens as text into the shared out buffer, which
 * act() clears and returns for each batch. Tests assert on those transcript lines and on the
 * plugin's static state: Shards.serverPopulation, the three swap maps and Configuration.config.
 * Slot 1 is pointed either at a StatusServer that answers the status ping or at a freed port, so
 * the online, full and offline cases can all be produced. The host and the temporary folder live
 * for the whole class, so reset() quits every player, runs 300 ticks and restores the shared
 * configuration and maps after each test.
 */
package xyz.solvario.shards;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.Host;
import stubs.StatusServer;
import xyz.solvario.shards.methods.getGuiSlotsNumber;
import xyz.solvario.shards.methods.translateChatColor;
import xyz.solvario.shards.utilities.Configuration;
import xyz.solvario.shards.utilities.ServerListPing17;

/** The jobs of the plugin, loaded and enabled by the host stand-in as a server loads it. */
public class ShardsTest {
	/**
	 * Every test shares this buffer: the host writes its transcript into it through the
	 * PrintStream built in start().
	 */
	private static final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private static File folder;
	private static Host host;
	/**
	 * Only serveSlot1 sets this, when it starts a status server; reset() closes it after each
	 * test.
	 */
	private StatusServer status;

	@BeforeClass
	public static void start() throws Exception {
		folder = Files.createTempDirectory("shards").toFile();
		Files.write(new File(folder, "server.properties").toPath(), "server-ip=127.0.0.1\nserver-port=25565\n".getBytes());
		host = new Host(folder, new PrintStream(out, true, "UTF-8"));
		// The tests that follow expect the plugin to be enabled by now, with its config.yml saved
		// under plugins/Shards and its population poll scheduled.
		host.load(ShardsTest.class.getClassLoader());
	}

	@After
	public void reset() throws IOException {
		// Quitting goes through the host so the plugin's quit handling runs. The 300 ticks outlast
		// the 2 + 12 + 186 = 200 ticks from a click to a timeout kick, so no task from one test
		// lands in the next.
		for (Player p : host.getOnlinePlayers()) {
			host.act("quit " + p.getName());
		}
		host.tick(300);
		// Tests change slot 1's address and colour code in the live configuration, so both are set
		// back here.
		Configuration.config.set("slots.1.server-ip-address", "127.0.0.1:25565");
		Configuration.config.set("slots.1.current.cc", "&b");
		// The cache and the three swap maps are static and would otherwise carry over into the
		// next test.
		Shards.serverPopulation.clear();
		Shards.server_swap.clear();
		Shards.server_swap_location.clear();
		Shards.server_swap_pending.clear();
		if (status != null) {
			status.close();
		}
	}

	private static String act(String... lines) throws IOException {
		// Discards earlier output, so the result holds only this batch's lines.
		out.reset();
		for (String line : lines) {
			host.act(line);
		}
		return out.toString("UTF-8");
	}

	private static Player steve() {
		return host.getPlayer("steve");
	}

	private static ItemStack cell(int index) {
		return steve().getOpenInventory().getTopInventory().getItem(index);
	}

	private static int closedPort() throws IOException {
		// Port 0 asks the system for a free port, and the socket closes at once, leaving that port
		// with nothing listening; slot 1 pointed there reads as offline.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/** Points slot 1 at a status stand-in, or at a closed port when max is 0. */
	private void serveSlot1(int online, int max) throws IOException {
		// A closed port is always taken first; when max > 0 it is replaced by the port the status
		// server got.
		int port = closedPort();
		if (max > 0) {
			status = new StatusServer(0, online, max, "A friendly shard");
			port = status.getPort();
		}
		Configuration.config.set("slots.1.server-ip-address", "127.0.0.1:" + port);
	}

	/** Steve joins and opens the menu; 60 ticks fill the population cache and refresh the menu. */
	private static void openRefreshedMenu() throws IOException {
		// Join puts the selector in hotbar slot 0, so "use steve 0" right-clicks it.
		act("join steve", "use steve 0", "tick 60");
	}

	@Test
	public void startSavesConfigAndSchedulesThePopulationPoll() throws Exception {
		byte[] shipped = Files.readAllBytes(new File("src/main/resources/config.yml").toPath());
		// The saved config must match the shipped resource byte for byte.
		assertArrayEquals(shipped, Files.readAllBytes(new File(folder, "plugins/Shards/config.yml").toPath()));
		act("tick 60");
		// Slot 1 is still at the default address, and after 60 ticks it is expected to be cached
		// as 0 online and 0 max.
		assertEquals(Arrays.asList(0, 0), Shards.serverPopulation.get(1));
	}

	@Test
	public void joinGivesOneSelectorInTheConfiguredSlot() throws IOException {
		act("join steve");
		ItemStack selector = steve().getInventory().getItem(0);
		assertEquals(Material.COMPASS, selector.getType());
		assertEquals("§aShard Selector", selector.getItemMeta().getDisplayName());
		assertEquals(Arrays.asList("§7Right-click to choose a shard."), selector.getItemMeta().getLore());
		// The selector is moved to slot 5 and the join event is fired again; the plugin is
		// expected to clear slot 5 and put the same item back in slot 0, so only one selector
		// remains.
		steve().getInventory().setItem(0, null);
		steve().getInventory().setItem(5, selector);
		host.callEvent(new PlayerJoinEvent(steve()));
		assertNull(steve().getInventory().getItem(5));
		assertEquals(selector, steve().getInventory().getItem(0));
	}

	@Test
	public void rightClickingTheSelectorOpensTheMenuTwoTicksLater() throws IOException {
		assertTrue(act("join steve", "use steve 0").contains("steve reads: §7Opening the shard menu..."));
		assertTrue(Shards.server_swap_pending.containsKey("steve"));
		// Right after use the menu is only pending: the open view is still the player's own
		// crafting view until two ticks pass.
		assertEquals("container.crafting", steve().getOpenInventory().getTopInventory().getTitle());
		act("tick 2");
		assertEquals("§8Shards", steve().getOpenInventory().getTopInventory().getTitle());
		assertEquals(9, steve().getOpenInventory().getTopInventory().getSize());
		// Until the poll runs, cell 0 shows a loading watch; cell 8 is a pane with durability 15.
		assertEquals(Material.WATCH, cell(0).getType());
		assertEquals("§7Loading...", cell(0).getItemMeta().getDisplayName());
		assertEquals(Material.STAINED_GLASS_PANE, cell(8).getType());
		assertEquals(15, cell(8).getDurability());
		// While the menu is pending, using the selector again is refused, but using another hotbar
		// slot goes ahead.
		assertTrue(act("use steve 0").contains("cannot§c change shards"));
		assertEquals("use steve 1: went ahead\n", act("use steve 1"));
		act("close steve", "tick 2");
		// With selector.enabled false, using slot 0 is not cancelled; the flag is restored because
		// the configuration is shared.
		Configuration.config.set("selector.enabled", false);
		assertEquals("use steve 0: went ahead\n", act("use steve 0"));
		Configuration.config.set("selector.enabled", true);
	}

	@Test
	public void thePollCachesEachSlotsPopulation() throws IOException {
		serveSlot1(3, 20);
		act("tick 60");
		// The cached pair is online then max, as served: 3 and 20.
		assertEquals(Arrays.asList(3, 20), Shards.serverPopulation.get(1));
	}

	@Test
	public void theMenuShowsAnOnlineServerWithItsPlaceholdersFilled() throws IOException {
		// The current state shares the online state's colour; the item still shows only its own state.
		Configuration.config.set("slots.1.current.cc", "&a");
		serveSlot1(3, 20);
		openRefreshedMenu();
		assertEquals(Material.WOOL, cell(0).getType());
		// The wool durability tracks the state shown: 5 for online here, 3 for current, 4 for full
		// and 14 for offline in the tests below.
		assertEquals(5, cell(0).getDurability());
		assertEquals("§aShard 1", cell(0).getItemMeta().getDisplayName());
		// The lore is expected to carry the counts 3/20 and the status server's motd.
		assertEquals(Arrays.asList("§7Players: 3/20", "§7A friendly shard"), cell(0).getItemMeta().getLore());
	}

	@Test
	public void clickingThisServerSaysSoAndClosesTheMenu() throws IOException {
		openRefreshedMenu();
		// Without serveSlot1, slot 1 keeps the default address, which the plugin is expected to
		// treat as the current server.
		assertEquals(3, cell(0).getDurability());
		assertEquals("§bShard 1", cell(0).getItemMeta().getDisplayName());
		// The click is cancelled at once, and the menu closes only on the following ticks.
		assertTrue(act("click steve 0").contains("steve reads: §7You are already on §bShard 1§7.\nclick steve 0: cancelled"));
		assertTrue(act("tick 2").contains("steve closes the menu"));
	}

	@Test
	public void clickingAFullOrOfflineServerSaysSoAndClosesTheMenu() throws IOException {
		serveSlot1(20, 20);
		openRefreshedMenu();
		assertEquals(4, cell(0).getDurability());
		assertTrue(act("click steve 0").contains("steve reads: §eShard 1 §7is full.\nsteve closes the menu"));
		act("quit steve");
		// Steve quits first so he can join again; serveSlot1(0, 0) then points slot 1 at a closed
		// port, and the refreshed menu shows it as offline.
		serveSlot1(0, 0);
		openRefreshedMenu();
		assertEquals(14, cell(0).getDurability());
		assertTrue(act("click steve 0").contains("steve reads: §cShard 1 §7is offline.\nsteve closes the menu"));
		assertFalse(Shards.server_swap.containsKey("steve"));
	}

	@Test
	public void clickingAnOnlineServerThatFilledSinceTheRefreshSaysItIsFull() throws IOException {
		serveSlot1(3, 20);
		openRefreshedMenu();
		// The cache is overwritten after the menu refresh, so even with the permission the click
		// is expected to be refused as full, with no swap started.
		Shards.serverPopulation.put(1, Arrays.asList(20, 20));
		assertTrue(act("perm steve shards.server1", "click steve 0", "tick 14").contains("steve reads: §eShard 1 §7is full.\nclick steve 0: cancelled\nsteve closes the menu\n"));
		assertFalse(Shards.server_swap.containsKey("steve"));
	}

	@Test
	public void clickingAnOnlineServerWithoutItsPermissionIsRefused() throws IOException {
		serveSlot1(3, 20);
		openRefreshedMenu();
		// Without shards.server1 the click is refused and no swap begins.
		assertTrue(act("click steve 0").contains("steve reads: §cYou may not join §aShard 1§c.\nsteve closes the menu"));
		assertFalse(Shards.server_swap.containsKey("steve"));
	}

	/** Steve, with the permission, clicks the online server and enters the swap. */
	private String swap() throws IOException {
		serveSlot1(3, 20);
		openRefreshedMenu();
		// Granting shards.server1 lets the click through to the swap.
		return act("perm steve shards.server1", "click steve 0");
	}

	@Test
	public void clickingAnOnlineServerConnectsThroughTheProxyAndKicksOnTimeout() throws IOException {
		// Timeline from the click: the message and swap entry come at once, the menu closes after
		// 2 ticks, the Connect message goes out 12 ticks later (14 in all) and the kick comes 186
		// ticks after that, 200 ticks in all.
		assertTrue(swap().contains("steve reads: §7Sending you to §aShard 1§7..."));
		assertEquals("server1", Shards.server_swap.get("steve"));
		assertEquals("steve closes the menu\n", act("tick 2"));
		// The two strings match the "Connect" and server name pair that serverConnect writes with
		// writeUTF.
		assertEquals("steve sends plugin message on BungeeCord: [Connect, server1]\n", act("tick 12"));
		assertEquals("steve is kicked: Connection Timeout\nsteve quits\n", act("tick 186"));
	}

	@Test
	public void aSwappingPlayerIsHeldInPlace() throws IOException {
		act("join alex");
		swap();
		// A move is cancelled, and steve is teleported back to the location saved for the swap,
		// 0,64,0 here.
		assertEquals("steve is teleported to 0.0,64.0,0.0\nmove steve: cancelled\n", act("move steve"));
		// Hits are checked in both directions, because the damage handler cancels when either side
		// is swapping.
		for (String action : new String[] {"chat steve hi", "command steve /spawn", "swing steve", "use steve 0", "drop steve 0", "click steve 30", "hit steve alex", "hit alex steve"}) {
			assertTrue(action, act(action).endsWith(action + ": cancelled\n"));
		}
		// Dying mid-swap is expected to leave an empty drop list.
		assertEquals("die steve: drops []\n", act("die steve"));
	}

	@Test
	public void chatIsBlockedWhileTheMenuIsPendingButCommandsAreNot() throws IOException {
		act("join steve", "use steve 0", "tick 2");
		// Once the menu is open, chat is cancelled but commands still go ahead.
		assertEquals("chat steve hi: cancelled\n", act("chat steve hi"));
		assertEquals("command steve /spawn: went ahead\n", act("command steve /spawn"));
		act("close steve", "tick 2");
		// After the menu is closed and two ticks pass, chat goes ahead again.
		assertEquals("chat steve hi: went ahead\n", act("chat steve hi"));
	}

	@Test
	public void theSelectorCannotBeDroppedOrMovedAndTheMenuNotDraggedInto() throws IOException {
		act("join steve");
		assertEquals("drop steve 0: cancelled\n", act("drop steve 0"));
		assertEquals("click steve 32: cancelled\n", act("click steve 32"));
		// A plain compass put in slot 1 is not protected, so the plugin must tell the selector
		// apart by more than its material.
		steve().getInventory().setItem(1, new ItemStack(Material.COMPASS, 1, (short) 0));
		assertEquals("use steve 1: went ahead\nclick steve 33: went ahead\ndrop steve 1: went ahead\n", act("use steve 1", "click steve 33", "drop steve 1"));
		act("use steve 0", "tick 2");
		// Dragging into the open menu is denied.
		assertEquals("drag steve: DENY\n", act("drag steve"));
	}

	@Test
	public void aPlayerWhoQuitsMidSwapIsFreeOnReturn() throws IOException {
		swap();
		act("quit steve");
		// Quitting clears steve from all three maps, so rejoining and waiting 200 ticks, the full
		// span to a timeout kick, brings no kick.
		assertFalse(Shards.server_swap.containsKey("steve") || Shards.server_swap_location.containsKey("steve") || Shards.server_swap_pending.containsKey("steve"));
		assertFalse(act("join steve", "tick 200").contains("kicked"));
	}

	@Test
	public void generateConfigWritesSlotOneAndKeepsTheOthers() throws IOException {
		File file = Configuration.config_file;
		YamlConfiguration config = Configuration.config;
		// The shared file and configuration are swapped for a fresh file in the temporary folder
		// and restored in finally, since other tests rely on them.
		try {
			assertTrue(Configuration.exist());
			Configuration.config_file = new File(folder, "generated.yml");
			Configuration.config = YamlConfiguration.loadConfiguration(Configuration.config_file);
			// A file that does not exist yet loads as an empty configuration, so exist() reports
			// false.
			assertFalse(Configuration.exist());
			// A slot 2 set before generation must survive, while slot 1 gets server1 and the
			// address from server.properties.
			Configuration.config.set("slots.2.server", "server2");
			Configuration.generateConfig();
			YamlConfiguration written = YamlConfiguration.loadConfiguration(Configuration.config_file);
			assertEquals("server1", written.getString("slots.1.server"));
			assertEquals("127.0.0.1:25565", written.getString("slots.1.server-ip-address"));
			assertEquals("server2", written.getString("slots.2.server"));
		} finally {
			Configuration.config_file = file;
			Configuration.config = config;
		}
	}

	@Test
	public void theMenuSizeRoundsUpToAChestSize() {
		// Counts round up to the next multiple of 9 and are capped at 54: 10 gives 18, 20 gives
		// 27, 46 gives 54, and 90 also gives 54.
		int[][] cases = {{1, 9}, {9, 9}, {10, 18}, {20, 27}, {36, 36}, {45, 45}, {46, 54}, {90, 54}};
		for (int[] c : cases) {
			assertEquals(Integer.valueOf(c[1]), getGuiSlotsNumber.getGuiSlotsNumber(c[0]));
		}
	}

	@Test
	public void colourCodesMapToTheirColourAndAnythingElseToWhite() {
		// Codes match in either case, so &A is GREEN; a format code such as &l, or text with no
		// code, falls back to WHITE.
		assertEquals(ChatColor.GREEN, translateChatColor.getCurrentChatColor("&A"));
		assertEquals(ChatColor.DARK_RED, translateChatColor.getCurrentChatColor("&4"));
		assertEquals(ChatColor.WHITE, translateChatColor.getCurrentChatColor("&l"));
		assertEquals(ChatColor.WHITE, translateChatColor.getCurrentChatColor("red"));
	}

	@Test
	public void theStatusPingReadsCountsAndMotdAndFailsOnAClosedPort() throws IOException {
		serveSlot1(7, 50);
		// The ping uses the port the status server got from serveSlot1.
		ServerListPing17 ping = new ServerListPing17("127.0.0.1", status.getPort(), 5000);
		ping.fetchData();
		assertEquals(7, ping.getPlayersOnline());
		assertEquals(50, ping.getMaxPlayers());
		assertEquals("A friendly shard", ping.getMotd());
		try {
			// fetchData must throw IOException on a closed port; reaching the AssertionError means
			// a connection was made.
			new ServerListPing17("127.0.0.1", closedPort(), 5000).fetchData();
			throw new AssertionError("a closed port answered");
		} catch (IOException expected) {
			// Refused, as it should be.
		}
	}
}
