/*
 * Starts the plugin: on enable it prepares three YAML files in the data folder, loads messages and
 * settings from them, registers the command executor and the chat and sign listeners, builds the
 * word and command lists, and starts metrics. Configuration state lives in the shared
 * ConfigManager returned by getInstance; this class fills in its fields and later reloads them.
 * The reload path uses the lists created at enable time, so reloadConfig must not run before
 * onEnable has finished.
 */
package me.vellatix.bannedwords;

import java.io.File;
import java.io.IOException;

import me.vellatix.bannedwords.lists.CommandList;
import me.vellatix.bannedwords.lists.WordList;
import me.vellatix.bannedwords.config.Messages;
import me.vellatix.bannedwords.config.Settings;
import me.vellatix.bannedwords.utils.ConfigManager;
import me.vellatix.bannedwords.utils.MessageUtil;
import me.vellatix.bannedwords.utils.PlaceholderReplacer;
import me.vellatix.bannedwords.listeners.ChatListener;
import me.vellatix.bannedwords.listeners.SignListener;
import me.vellatix.bannedwords.metrics.Metrics;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class BannedWords extends JavaPlugin {
    /**
     * Static handle to the running plugin, assigned at the start of onEnable. setupConfig and
     * reloadConfig read the config manager through it, so it has to be set before either runs.
     */
    private static BannedWords instance;

    public ConfigManager configs = ConfigManager.getInstance();
    public Messages messages;
    public Settings settings;
    public MessageUtil messenger;
    public PlaceholderReplacer placeholders;

    public String version;
    public String pluginName;
    public String author;
    public String website;

    //Manager
    public WordList wordList;
    public CommandList commandList;

    /**
     * The message helper and the placeholder replacer are built here rather than in onEnable, so
     * they exist as soon as the plugin object is constructed.
     */
    public BannedWords() {
        this.messenger = new MessageUtil(this);
        this.placeholders = new PlaceholderReplacer(this);
    }

    public void onEnable() {
        // This must come first, because setupConfig reaches the config manager through instance.
        instance = this;
        setupConfig();
        registerCommand();
        registerListeners();
        // The lists are created only after setupConfig has built and loaded the settings.
        createManagers();
        startMetrics();

        // translateAlternateColorCodes turns the & codes into section-sign colour codes before the
        // line goes to the console.
        String stringfinal = "&c" + pluginName + " &ethis now enabled &7- &eVersion Using: &a" + version;
        String color = ChatColor.translateAlternateColorCodes('&', stringfinal);
        Bukkit.getConsoleSender().sendMessage(color);
    } private void registerCommand() { getCommand("BannedWords").setExecutor(new CommandHandler(this)); }
    private void registerListeners() {
        getServer().getPluginManager().registerEvents(new ChatListener(this), this);
        getServer().getPluginManager().registerEvents(new SignListener(this), this);
    } private void createManagers() {
        this.wordList = new WordList(this);
        this.commandList = new CommandList(this);
    }

    private void setupConfig() {
        ConfigManager configManager = instance.configs;
        Plugin plugin = this;
        configManager.plugin = plugin;
        if (!plugin.getDataFolder().exists()) {
            plugin.getDataFolder().mkdir();
        }

        if (configManager.configFile == null) {
            configManager.configFile = new File(configManager.plugin.getDataFolder(), "config.yml");
        } if (!configManager.configFile.exists()) {
            // saveResource copies the bundled default out of the plugin jar. Passing false leaves
            // an existing file untouched.
            configManager.plugin.saveResource("config.yml", false);
        }

        if (configManager.wordsFile == null) {
            configManager.wordsFile = new File(configManager.plugin.getDataFolder(), "words.yml");
        } if (!configManager.wordsFile.exists()) {
            configManager.plugin.saveResource("words.yml", false);
        }

        if (configManager.commandsFile == null) {
            configManager.commandsFile = new File(configManager.plugin.getDataFolder(), "commands.yml");
        } if (!configManager.commandsFile.exists()) {
            configManager.plugin.saveResource("commands.yml", false);
        }

        configManager.configFile = new File(plugin.getDataFolder(), "config.yml");
        configManager.wordsFile = new File(plugin.getDataFolder(), "words.yml");
        configManager.commandsFile = new File(plugin.getDataFolder(), "commands.yml");

        // A file that is still absent at this point is created empty. An IOException from
        // createNewFile is caught and ignored.
        if (!configManager.configFile.exists()) {
            try {
                configManager.configFile.createNewFile();
            } catch (IOException e) {
            }
        } if (!configManager.wordsFile.exists()) {
            try {
                configManager.wordsFile.createNewFile();
            } catch (IOException e) {
            }
        } if (!configManager.commandsFile.exists()) {
            try {
                configManager.commandsFile.createNewFile();
            } catch (IOException e) {
            }
        }

        configManager.config = YamlConfiguration.loadConfiguration(configManager.configFile);
        configManager.wordsConfig = YamlConfiguration.loadConfiguration(configManager.wordsFile);
        configManager.commandsConfig = YamlConfiguration.loadConfiguration(configManager.commandsFile);

        // Messages and Settings are built and loaded only after all three YAML configurations are
        // in place on the config manager.
        this.messages = new Messages(this);
        this.settings = new Settings(this);

        this.messages.load();
        this.settings.load();
    }

    /**
     * Rereads all three files through the same File objects that setupConfig set, then reloads
     * messages and settings.
     */
    public void reloadConfig() {
        ConfigManager configManager = instance.configs;
        configManager.config = YamlConfiguration.loadConfiguration(configManager.configFile);
        configManager.wordsConfig = YamlConfiguration.loadConfiguration(configManager.wordsFile);
        configManager.commandsConfig = YamlConfiguration.loadConfiguration(configManager.commandsFile);

        this.messages.load();
        this.settings.load();

        // Copies the freshly loaded lists from settings into the word and command lists. This must
        // follow settings.load(), or the lists would keep their previous contents. The assignment
        // shares the settings' collection objects rather than copying them.
        wordList.words = wordList.plugin.settings.bannedWords;
        commandList.commands = commandList.plugin.settings.bannedCommands;
    }

    private void startMetrics() {
        try {
            // A failure to start metrics is caught here, so enabling still completes.
            new Metrics(this).start();
        } catch (IOException ex) {
            getLogger();
        }
    }
}
