// Stand-in of a Minecraft server running Bukkit: starts the plugin that plugin.yml names and plays a player's typed lines to it.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    final CommandSender console;
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    // the plugin's commands by lower-case name and alias
    private final Map<String, Command> commands = new HashMap<>();

    // Usage: <player> [permission ...]; the lines come from standard input
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out);
        Player player = server.join(args[0], Arrays.copyOfRange(args, 1, args.length));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.type(player, line);
        }
    }

    @SuppressWarnings("unchecked")
    public Server(File folder, PrintStream out) throws ReflectiveOperationException {
        this.out = out;
        this.console = new CommandSender("CONSOLE", out);
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        Map<String, Map<String, List<String>>> declared = (Map<String, Map<String, List<String>>>) description.get("commands");
        for (Map.Entry<String, Map<String, List<String>>> entry : declared.entrySet()) {
            Command command = new Command(entry.getKey());
            commands.put(entry.getKey().toLowerCase(), command);
            // A command with no aliases list fails here with a NullPointerException, while Bukkit
            // accepts aliases that are missing or given as one string.
            for (String alias : entry.getValue().get("aliases")) {
                commands.put(alias.toLowerCase(), command);
            }
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins/" + description.get("name")), commands);
        plugin.onEnable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Player join(String name, String... permissions) {
        return new Player(name, out, permissions);
    }

    // A command, a sign as "sign <line1>|<line2>|<line3>|<line4>", or else chat
    public void type(Player player, String line) throws ReflectiveOperationException {
        if (line.startsWith("/")) {
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line);
            // An exception thrown by a handler leaves type here, wrapped by reflection, whereas
            // Bukkit logs it and goes on to the next handler.
            pluginManager.callEvent(event);
            if (!event.isCancelled()) {
                out.println(player.getName() + " issued server command: " + event.getMessage());
                String[] words = event.getMessage().substring(1).split(" ");
                Command command = commands.get(words[0].toLowerCase());
                if (command == null) {
                    out.println("Unknown command");
                } else {
                    command.execute(player, words[0], Arrays.copyOfRange(words, 1, words.length));
                }
            }
        } else if (line.startsWith("sign ")) {
            SignChangeEvent event = new SignChangeEvent(player, Arrays.copyOf((line.substring(5) + "|||").split("\\|", -1), 4));
            pluginManager.callEvent(event);
            if (!event.isCancelled()) {
                out.println(player.getName() + " placed a sign: " + String.join("|", event.getLines()));
            }
        } else {
            // The chat event runs on the calling thread here, not off the main thread as Bukkit
            // fires player chat.
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, line);
            pluginManager.callEvent(event);
            if (!event.isCancelled()) {
                out.println("<" + player.getDisplayName() + "> " + event.getMessage());
            }
        }
    }
}
