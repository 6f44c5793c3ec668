// Stand-in host (stubs/): the part of a Bukkit server that the plugin needs, and no more. It loads the
// plugins, fires events, runs ticks and reads typed player actions, printing what a person would see.
package stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerAnimationEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class Host implements Server, PluginManager, BukkitScheduler, Messenger {
    private final File folder;
    private final PrintStream out;
    private final String ip;
    private final int port;
    private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
    private final List<SimpleEntry<Listener, Method>> handlers = new ArrayList<SimpleEntry<Listener, Method>>();
    private final List<Task> tasks = new ArrayList<Task>();
    private final Map<String, StubPlayer> players = new LinkedHashMap<String, StubPlayer>();
    final Set<String> channels = new HashSet<String>();
    private long ticks;
    /** True while an async task runs; calls that a server allows only on its main thread refuse then. */
    private boolean async;

    /** A server run in folder, with server-ip and server-port from its server.properties when present. */
    public Host(File folder, PrintStream out) throws Exception {
        this.folder = folder;
        this.out = out;
        Properties properties = new Properties();
        File file = new File(folder, "server.properties");
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            }
        }
        ip = properties.getProperty("server-ip", "");
        port = Integer.parseInt(properties.getProperty("server-port", "25565"));
        Bukkit.setServer(this);
    }

    /** Runs in the current folder: loads each jar in ./plugins, reads actions from standard input until it ends. */
    public static void main(String[] args) throws Exception {
        Host host = new Host(new File("."), System.out);
        File[] jars = new File("plugins").listFiles();
        for (File jar : jars == null ? new File[0] : jars) {
            if (jar.getName().endsWith(".jar")) {
                host.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Host.class.getClassLoader()));
            }
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            host.act(line);
        }
        for (JavaPlugin plugin : host.plugins) {
            plugin.onDisable();
        }
    }

    /** Loads and enables the plugin whose plugin.yml the loader holds; its data folder is plugins/<name>. */
    public JavaPlugin load(ClassLoader loader) throws Exception {
        Map<?, ?> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).newInstance();
        plugin.init(this, new File(folder, "plugins/" + description.get("name")));
        plugins.add(plugin);
        plugin.onEnable();
        print("Enabled " + description.get("name") + " " + description.get("version"));
        return plugin;
    }

    void print(String line) {
        out.println(line);
    }

    /** Carries out one typed action of a person (see README). */
    public void act(String line) {
        String[] words = line.trim().split("\\s+", 3);
        if (words[0].isEmpty()) {
            return;
        }
        if (words[0].equals("tick")) {
            tick(Long.parseLong(words[1]));
            return;
        }
        if (words[0].equals("join") && !players.containsKey(words[1])) {
            StubPlayer joined = new StubPlayer(this, words[1]);
            players.put(words[1], joined);
            print(words[1] + " joins");
            callEvent(new PlayerJoinEvent(joined));
            return;
        }
        StubPlayer p = words.length > 1 ? players.get(words[1]) : null;
        if (p == null) {
            print("No such player or action: " + line);
            return;
        }
        String rest = words.length > 2 ? words[2] : "";
        switch (words[0]) {
            case "quit":
                quit(p);
                break;
            case "perm":
                p.permissions.add(rest);
                break;
            case "use":
                report(line, new PlayerInteractEvent(p, p.getInventory().getItem(Integer.parseInt(rest))));
                break;
            case "click":
                click(line, p, Integer.parseInt(rest));
                break;
            case "drag":
                print(line + ": " + callEvent(new InventoryDragEvent(p.getOpenInventory().getTopInventory())).getResult());
                break;
            case "close":
                p.closeInventory();
                break;
            case "show":
                print(p.getOpenInventory().getTopInventory() + "\n" + p.getInventory());
                break;
            case "chat":
                report(line, new AsyncPlayerChatEvent(p));
                break;
            case "command":
                report(line, new PlayerCommandPreprocessEvent(p));
                break;
            case "swing":
                report(line, new PlayerAnimationEvent(p));
                break;
            case "hit":
                report(line, new EntityDamageByEntityEvent(p, players.get(rest)));
                break;
            case "move":
                Location to = new Location(p.getLocation().getX() + 1, 64, 0);
                if (report(line, new PlayerMoveEvent(p))) {
                    p.location = to;
                }
                break;
            case "drop":
                // remove clears every slot holding an equal stack, so one drop can empty several
                // slots, where a server drops only the chosen one.
                final ItemStack stack = p.getInventory().getItem(Integer.parseInt(rest));
                if (stack == null) {
                    print(line + ": nothing there");
                } else if (report(line, new PlayerDropItemEvent(p, () -> stack))) {
                    p.getInventory().remove(stack);
                }
                break;
            case "die":
                List<ItemStack> drops = new ArrayList<ItemStack>();
                for (int i = 0; i < p.getInventory().getSize(); i++) {
                    if (p.getInventory().getItem(i) != null) {
                        drops.add(p.getInventory().getItem(i));
                    }
                    p.getInventory().setItem(i, null);
                }
                callEvent(new PlayerDeathEvent(p, drops));
                print(line + ": drops " + drops);
                break;
            default:
                print("No such action: " + line);
        }
    }

    /** Fires the event and prints whether the plugin cancelled it; true when it went ahead. */
    private boolean report(String line, Event event) {
        boolean cancelled = callEvent(event).isCancelled();
        print(line + (cancelled ? ": cancelled" : ": went ahead"));
        return !cancelled;
    }

    /** Raw slots below the menu's size are its cells, the next 27 the player's storage, then the hotbar. */
    private void click(String line, StubPlayer p, int raw) {
        Inventory top = p.getOpenInventory().getTopInventory();
        boolean outside = raw == -999;
        boolean inTop = raw >= 0 && raw < top.getSize();
        int slot = outside ? raw : inTop ? raw : (raw - top.getSize() + 9) % 36;
        SlotType type = outside ? SlotType.OUTSIDE : !inTop && slot < 9 ? SlotType.QUICKBAR : SlotType.CONTAINER;
        ItemStack current = outside ? null : (inTop ? top : p.getInventory()).getItem(slot);
        report(line, new InventoryClickEvent(p, top, type, raw, slot, current));
    }

    void quit(StubPlayer p) {
        callEvent(new PlayerQuitEvent(p));
        players.remove(p.getName());
        print(p.getName() + " quits");
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are found, inherited ones included, and the parameter is not checked
        // to be an event; Bukkit also registers the listener class's own non-public handlers.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
                handlers.add(new SimpleEntry<Listener, Method>(listener, method));
            }
        }
        handlers.sort(Comparator.comparing(handler -> handler.getValue().getAnnotation(EventHandler.class).priority()));
    }

    /** Calls each handler whose parameter accepts the event, lowest priority first. */
    public <T extends Event> T callEvent(T event) {
        for (SimpleEntry<Listener, Method> handler : handlers) {
            Method method = handler.getValue();
            boolean skip = method.getAnnotation(EventHandler.class).ignoreCancelled() && event.isCancelled();
            // Handlers are matched by isInstance against their parameter type, while Bukkit looks
            // them up in the event class's own HandlerList.
            if (method.getParameterTypes()[0].isInstance(event) && !skip) {
                try {
                    method.invoke(handler.getKey(), event);
                } catch (Exception e) {
                    print("Could not pass " + event.getClass().getSimpleName() + " to " + method.getName() + ": " + e.getCause());
                    e.printStackTrace();
                }
            }
        }
        return event;
    }

    /** Runs n ticks; each task runs on the tick it is due, an async one marked as off the main thread. */
    public void tick(long n) {
        // Tasks run on the calling thread in turn, async ones too, so none overlap, unlike Bukkit,
        // which runs async tasks on worker threads.
        for (long i = 0; i < n; i++) {
            ticks++;
            for (Task task : new ArrayList<Task>(tasks)) {
                if (task.due == ticks) {
                    // A timer with period 0 runs once here, while Bukkit repeats it every tick.
                    if (task.period > 0) {
                        task.due += task.period;
                    } else {
                        tasks.remove(task);
                    }
                    async = task.async;
                    try {
                        task.run.run();
                    } catch (RuntimeException e) {
                        print("Task failed: " + e);
                        e.printStackTrace();
                    } finally {
                        async = false;
                    }
                }
            }
        }
    }

    private Task schedule(Runnable run, long delay, long period, boolean async) {
        Task task = new Task(run, ticks + Math.max(1, delay), period, async);
        tasks.add(task);
        return task;
    }

    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable run, long delay, long period) {
        return schedule(run, delay, period, true);
    }

    public int scheduleAsyncDelayedTask(Plugin plugin, Runnable run, long delay) {
        // The returned id is the task's hash code, where Bukkit hands out ids from a counter, so
        // two ids can clash.
        return schedule(run, delay, 0, true).hashCode();
    }

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable run, long delay) {
        return schedule(run, delay, 0, false).hashCode();
    }

    public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
        channels.add(channel);
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public BukkitScheduler getScheduler() {
        return this;
    }

    /** Refuses a call that a server allows only on its main thread when an async task makes it. */
    void mainThreadOnly(String call) {
        if (async) {
            throw new IllegalStateException("Asynchronous " + call + "!");
        }
    }

    public Messenger getMessenger() {
        return this;
    }

    public PluginManager getPluginManager() {
        return this;
    }

    /**
     * Only an exact name matches; Bukkit also finds an online player whose name starts with the
     * given text, ignoring case.
     */
    public Player getPlayer(String name) {
        return players.get(name);
    }

    public Collection<? extends Player> getOnlinePlayers() {
        // A copy taken now, so later joins and quits don't show in it, unlike the live view Bukkit
        // returns.
        return new ArrayList<StubPlayer>(players.values());
    }

    /**
     * Any size is accepted and the owner is dropped, while Bukkit rejects a size that is not a
     * multiple of 9.
     */
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new StubInventory(title, size);
    }

    private static class Task implements BukkitTask {
        private final Runnable run;
        private long due;
        private final long period;
        private final boolean async;

        Task(Runnable run, long due, long period, boolean async) {
            this.run = run;
            this.due = due;
            this.period = period;
            this.async = async;
        }
    }
}
