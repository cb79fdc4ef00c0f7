/*
 * Keeps three YAML configurations in the plugin's data folder, for general settings, words and
 * commands, each as a File plus its loaded FileConfiguration. A single eagerly created instance
 * holds this state, and every field starts null, so setup must run before any getter, save or
 * reload method is used. Setup copies the bundled defaults, falls back to empty files, then loads
 * all three. The per-file save, saveDefault and reload methods each act on one file and
 * configuration pair.
 */
package me.vellatix.bannedwords.utils;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public final class ConfigManager
{
    /**
     * Created at class load, so getInstance never returns null and all callers share the same
     * fields.
     */
    private static ConfigManager instance = new ConfigManager();
    
    public static ConfigManager getInstance()
    {
        return instance;
    }
    
    public FileConfiguration config;
    public File configFile;
    public FileConfiguration wordsConfig;
    public File wordsFile;
    public FileConfiguration commandsConfig;
    public File commandsFile;
    public Plugin plugin;
    
    private ConfigManager()
    {
        this.config = null;
        this.configFile = null;
        this.wordsConfig = null;
        this.wordsFile = null;
        this.commandsConfig = null;
        this.commandsFile = null;
    }
    
    // Copies the default files if missing, then loads all three configurations
    private void setup(Plugin plugin)
    {
        this.plugin = plugin;
        if (!plugin.getDataFolder().exists()) {
            plugin.getDataFolder().mkdir();
        }
        if (this.configFile == null) {
            this.configFile = new File(this.plugin.getDataFolder(), "config.yml");
        }
        if (!this.configFile.exists()) {
            // With replace set to false, saveResource copies the same-named resource from the
            // plugin jar and leaves an existing file untouched, so user edits survive.
            this.plugin.saveResource("config.yml", false);
        }
        if (this.wordsFile == null) {
            this.wordsFile = new File(this.plugin.getDataFolder(), "words.yml");
        }
        if (!this.wordsFile.exists()) {
            this.plugin.saveResource("words.yml", false);
        }
        if (this.commandsFile == null) {
            this.commandsFile = new File(this.plugin.getDataFolder(), "commands.yml");
        }
        if (!this.commandsFile.exists()) {
            this.plugin.saveResource("commands.yml", false);
        }
        this.configFile = new File(plugin.getDataFolder(), "config.yml");
        this.wordsFile = new File(plugin.getDataFolder(), "words.yml");
        this.commandsFile = new File(plugin.getDataFolder(), "commands.yml");
        // If the file still does not exist, an empty one is created so each configuration below is
        // loaded from a real file; a failed creation is ignored.
        if (!this.configFile.exists()) {
            try
            {
                this.configFile.createNewFile();
            }
            catch (IOException ignored) {}
        }
        if (!this.wordsFile.exists()) {
            try
            {
                this.wordsFile.createNewFile();
            }
            catch (IOException ignored) {}
        }
        if (!this.commandsFile.exists()) {
            try
            {
                this.commandsFile.createNewFile();
            }
            catch (IOException ignored) {}
        }
        // Loading builds fresh FileConfiguration objects that replace any earlier ones; references
        // obtained before this call keep pointing at the old objects.
        this.config = YamlConfiguration.loadConfiguration(this.configFile);
        this.wordsConfig = YamlConfiguration.loadConfiguration(this.wordsFile);
        this.commandsConfig = YamlConfiguration.loadConfiguration(this.commandsFile);
    }
    
    private FileConfiguration getConfig()
    {
        return this.config;
    }
    
    private void saveConfig()
    {
        try
        {
            // Writes the in-memory configuration over the file; an IOException is discarded, so a
            // failed write gives the caller no signal.
            this.config.save(this.configFile);
        }
        catch (IOException ignored) {}
    }
    
    /**
     * Restores config.yml from the jar only when it is missing; it neither loads nor reloads the
     * configuration.
     */
    private void saveDefaultConfig()
    {
        if (this.configFile == null) {
            this.configFile = new File(this.plugin.getDataFolder(), "config.yml");
        }
        if (!this.configFile.exists()) {
            this.plugin.saveResource("config.yml", false);
        }
    }
    
    private void reloadConfig()
    {
        // Rereads the file from disk, dropping any unsaved in-memory changes to config.
        this.config = YamlConfiguration.loadConfiguration(this.configFile);
    }
    
    private FileConfiguration getWordsConfig()
    {
        return this.wordsConfig;
    }
    
    private void saveWordsConfig()
    {
        try
        {
            this.wordsConfig.save(this.wordsFile);
        }
        catch (IOException ignored) {}
    }
    
    private void saveDefaultWordsConfig()
    {
        if (this.wordsFile == null) {
            this.wordsFile = new File(this.plugin.getDataFolder(), "words.yml");
        }
        if (!this.wordsFile.exists()) {
            this.plugin.saveResource("words.yml", false);
        }
    }
    
    private void reloadWordsConfig()
    {
        this.wordsConfig = YamlConfiguration.loadConfiguration(this.wordsFile);
    }
    
    private FileConfiguration getCommandsConfig()
    {
        return this.commandsConfig;
    }
    
    private void saveCommandsConfig()
    {
        try
        {
            this.commandsConfig.save(this.commandsFile);
        }
        catch (IOException ignored) {}
    }
    
    private void saveDefaultCommandsConfig()
    {
        if (this.commandsFile == null) {
            this.commandsFile = new File(this.plugin.getDataFolder(), "commands.yml");
        }
        if (!this.commandsFile.exists()) {
            this.plugin.saveResource("commands.yml", false);
        }
    }
    
    private void reloadCommandsConfig()
    {
        this.commandsConfig = YamlConfiguration.loadConfiguration(this.commandsFile);
    }
}
