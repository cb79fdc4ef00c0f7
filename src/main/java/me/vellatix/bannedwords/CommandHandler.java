/*
 * Handles the /BannedWords command. With no argument it shows the full help. Otherwise it
 * dispatches on the first argument, matched case-insensitively against a long name or a short
 * alias: help or ?, words or ws, commands or cmds, about or plugin, reload or rl. Every branch
 * except about first checks its own permission node or the BannedWords.* wildcard, and sends the
 * configured no-permission message on failure. Output goes through MessageUtil's sendPlain,
 * sendPrefixed and sendUsage calls, which are given text containing & colour codes. Reload calls
 * back into the plugin, so configuration, messages and both lists are refreshed together.
 */
package me.vellatix.bannedwords;

import me.vellatix.bannedwords.utils.MessageUtil;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public final class CommandHandler implements CommandExecutor
{
    /**
     * Plugin reference, used on each call to reach the messenger, messages, settings and the two
     * lists.
     */
    private BannedWords plugin;

    public CommandHandler(BannedWords plugin) {
        this.plugin = plugin;
    }

    public final boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        // The first two branches split the no-argument case by permission. A sender with Help or
        // the wildcard gets the full command list; anyone else gets the no-permission message.
        // Both paths return false.
        if (command.getName().equalsIgnoreCase("BannedWords") && args.length <= 0 && (((sender.hasPermission("BannedWords.Help")) || (sender.hasPermission("BannedWords.*"))))) {
            MessageUtil.sendPlain(sender, "&a-------------------------------------");
            MessageUtil.sendPlain(sender, "&f&l           Commands");
            plugin.messenger.sendUsage(sender, "", "BW", "Main Command!");
            plugin.messenger.sendUsage(sender, "Words", "WS", "list of bad words");
            plugin.messenger.sendUsage(sender, "Commands", "cmds", "List of blocked commands");
            plugin.messenger.sendUsage(sender, "Reload", "RL", "Reload config file");
            plugin.messenger.sendUsage(sender, "Plugin", "About", "Plugin info");
            MessageUtil.sendPlain(sender, "");
            MessageUtil.sendPlain(sender, "&a-------------------------------------");
            return false;
        }
        if (command.getName().equalsIgnoreCase("BannedWords") && args.length <= 0 && (!sender.hasPermission("BannedWords.Help") && !sender.hasPermission("BannedWords.*")))
        {
            plugin.messenger.sendPrefixed(sender, plugin.messages.noPermissionMessage);
            return false;
        }
        // The help subcommand prints a shorter list than the no-argument form, leaving out the
        // words and commands entries.
        if ((command.getName().equalsIgnoreCase("BannedWords")) && (args.length > 0) &&
                ((args[0].equalsIgnoreCase("?")) || (args[0].equalsIgnoreCase("help")))) {
            if (!sender.hasPermission("BannedWords.Help") &&
                    !sender.hasPermission("BannedWords.*")) {
                plugin.messenger.sendPrefixed(sender, plugin.messages.noPermissionMessage);
                return false;
            }
            MessageUtil.sendPlain(sender, "&a-------------------------------------");
            MessageUtil.sendPlain(sender, "&f&l           Commands");
            plugin.messenger.sendUsage(sender, "", "BW", "Main Command!");
            plugin.messenger.sendUsage(sender, "Reload", "RL", "Reload config file");
            plugin.messenger.sendUsage(sender, "Plugin", "About", "Plugin info");
            MessageUtil.sendPlain(sender, "");
            MessageUtil.sendPlain(sender, "&a-------------------------------------");
            return true;
        } else if ((command.getName().equalsIgnoreCase("BannedWords")) && (args.length > 0) &&
                ((args[0].equalsIgnoreCase("words")) || (args[0].equalsIgnoreCase("ws")))) {
            if (!sender.hasPermission("BannedWords.words") &&
                    !sender.hasPermission("BannedWords.*")) {
                plugin.messenger.sendPrefixed(sender, plugin.messages.noPermissionMessage);
                return false;
            }

            MessageUtil.sendPlain(sender, "&a-----------------------------------------------------");
            MessageUtil.sendPlain(sender, "&f&l                         Words");
            // Reuses the list's bracketed toString form: the brackets are stripped and each comma
            // is wrapped in colour codes. For example, [foo, bar] becomes foo&f,&7 bar, a white
            // comma between grey words. A null or empty list shows N/A instead.
            MessageUtil.sendPlain(sender, (plugin.wordList.words == null || plugin.wordList.words.isEmpty()) ? "&eWords: &cN/A" : "&eWords: &7" + plugin.wordList.words.toString().replace("[", "").replace("]", "").replace(",", "&f,&7"));
            MessageUtil.sendPlain(sender, "&eEnable: " + (plugin.settings.useBannedWords ? "&ayes" : "&cno"));
            MessageUtil.sendPlain(sender, "&eWords Count: &a" + plugin.wordList.words.size());
            MessageUtil.sendPlain(sender, "");
            MessageUtil.sendPlain(sender, "&a-----------------------------------------------------");
            return true;
        } else if ((command.getName().equalsIgnoreCase("BannedWords")) && (args.length > 0) &&
                ((args[0].equalsIgnoreCase("Commands")) || (args[0].equalsIgnoreCase("cmds")))) {
            if (!sender.hasPermission("BannedWords.commands") &&
                    !sender.hasPermission("BannedWords.*")) {
                plugin.messenger.sendPrefixed(sender, plugin.messages.noPermissionMessage);
                return false;
            }

            MessageUtil.sendPlain(sender, "&a-----------------------------------------------------");
            MessageUtil.sendPlain(sender, "&f&l                        Commands");
            // Here the ", " separator is replaced by "&f,&7 /" and a leading slash is added. For
            // example, [spawn, home] is shown as /spawn&f,&7 /home.
            MessageUtil.sendPlain(sender, (plugin.commandList.commands == null || plugin.commandList.commands.isEmpty()) ? "&eCommands: &cN/A" : "&eCommands: &7/" + plugin.commandList.commands.toString().replace("[", "").replace("]", "").replace(", ", "&f,&7 /"));
            MessageUtil.sendPlain(sender, "&eEnable: " + (plugin.settings.useBannedCommands ? "&ayes" : "&cno"));
            MessageUtil.sendPlain(sender, "&eCommand Blocked Count: &a" + plugin.commandList.commands.size());
            MessageUtil.sendPlain(sender, "");
            MessageUtil.sendPlain(sender, "&a-----------------------------------------------------");
            return true;
        } else if ((command.getName().equalsIgnoreCase("BannedWords")) && (args.length > 0) &&
                ((args[0].equalsIgnoreCase("About")) || (args[0].equalsIgnoreCase("plugin")))) {
            MessageUtil.sendPlain(sender, "&a-------------------------------------");
            MessageUtil.sendPlain(sender, "&f&l              " + plugin.pluginName);
            MessageUtil.sendPlain(sender, "&eVersion of plugin: &a" + plugin.version);
            MessageUtil.sendPlain(sender, "&eWebsite: &7" + plugin.website);
            MessageUtil.sendPlain(sender, "&eAuthor: &7" + plugin.author);
            MessageUtil.sendPlain(sender, "");
            MessageUtil.sendPlain(sender, "&a-------------------------------------");
            return true;
        } else if ((command.getName().equalsIgnoreCase("BannedWords")) && (args.length > 0) &&
                ((args[0].equalsIgnoreCase("reload")) || (args[0].equalsIgnoreCase("rl")))) {
            if (!sender.hasPermission("BannedWords.Reload") &&
                    !sender.hasPermission("BannedWords.*")) {
                plugin.messenger.sendPrefixed(sender, plugin.messages.noPermissionMessage);
                return false;
            }
            // The confirmation is sent after the reload, so it uses the reload text as just reread
            // from the files.
            plugin.reloadConfig();
            plugin.messenger.sendPrefixed(sender, plugin.messages.configReloadMessage);
            return true;
        } else if (command.getName().equalsIgnoreCase("BannedWords") && (args.length != 0)) {
            if (!sender.hasPermission("BannedWords.Help") &&
                    !sender.hasPermission("BannedWords.*")) {
                plugin.messenger.sendPrefixed(sender, plugin.messages.noPermissionMessage);
                return false;
            }
            plugin.messenger.sendPrefixed(sender, "&cInvalid Argument");
        }
        // Reached after the invalid-argument message and for any command whose name is not
        // BannedWords.
        return false;
    }
}
