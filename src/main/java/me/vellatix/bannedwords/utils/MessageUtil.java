/*
 * Sends '&'-coded colour messages to command senders and the console, translating the codes into
 * Minecraft colours just before sending. Constructing it also fills in the plugin's name and
 * metadata fields, which sendUsage then reads. The prefixed methods read the prefix flag and
 * prefix text on every call.
 */
package me.vellatix.bannedwords.utils;

import me.vellatix.bannedwords.BannedWords;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public final class MessageUtil
{
    private BannedWords plugin;
    
    public MessageUtil(BannedWords plugin)
    {
        // sendUsage builds the command from plugin.pluginName, which these assignments set.
        plugin.version = "5.0";
        plugin.pluginName = "BannedWords";
        plugin.author = "ExampleAuthor";
        plugin.website = "http://plugin-site.example";
        this.plugin = plugin;
    }
    
    public static void sendPlain(CommandSender sender, String message)
    {
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
    }
    
    public final void sendUsage(CommandSender sender, String command, String args, String description)
    {
        // For command "add", args "word" and description "Adds a word", this sends "&e/BannedWords
        // add &7[&cword&7] - &7Adds a word" after translation.
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/" + this.plugin.pluginName + " " + command + " &7[&c" + args + "&7] - &7" + description));
    }
    
    private static void sendHelp(CommandSender sender, String command, String description)
    {
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/" + command + " - &7" + description));
    }
    
    private static void sendConsole(String message)
    {
        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', message));
    }
    
    // Sends the message, preceded by the prefix when it is enabled
    public final void sendPrefixed(CommandSender sender, String message)
    {
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', (this.plugin.settings.prefixEnabled ? this.plugin.messages.prefix + " " : "") + message));
    }
    
    private static String colorize(String message)
    {
        return ChatColor.translateAlternateColorCodes('&', message);
    }
    
    private String getPrefix()
    {
        if (this.plugin.settings.prefixEnabled)
        {
            return this.plugin.messages.prefix + " ";
        }
        return "";
    }
    
    private static String stripColors(String text)
    {
        // stripColor removes section-sign codes, so untranslated '&' codes pass through unchanged.
        return ChatColor.stripColor(text);
    }
}
