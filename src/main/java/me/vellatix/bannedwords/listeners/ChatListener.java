/*
 * Screens chat and commands against the banned word and banned command lists, cancelling the
 * event, masking words or sending warnings. Each handler first returns early when its feature
 * switch is off, when a needed configuration section is missing, or when an enabled bypass
 * permission applies. settings.bannedWordsType picks how words match: NORMAL compares whole
 * space-separated tokens, EXTREME looks for each listed word inside every token, and REPLACE_WITH_
 * masks hits in place. Bukkit runs the LOW command handler before the HIGHEST one.
 */
package me.vellatix.bannedwords.listeners;

import java.util.regex.Pattern;

import me.vellatix.bannedwords.BannedWords;

import org.apache.commons.lang.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public final class ChatListener implements Listener {
	private BannedWords plugin;

	public ChatListener(BannedWords bw) {
		plugin = bw;
	}

	/**
	 * Chat bypass needs settings.bannedWordsBypass plus either BannedWords.bypass or
	 * BannedWords.*. The BannedWords section must exist in both the main and the words
	 * configuration.
	 */
	@EventHandler(priority = EventPriority.NORMAL)
	private void onChat(AsyncPlayerChatEvent event) {
		Player p = event.getPlayer();

		if (!this.plugin.settings.useBannedWords) {
			return;
		}
		if (this.plugin.configs.config.getConfigurationSection("BannedWords") == null) {
			return;
		}
		if (this.plugin.configs.wordsConfig.getConfigurationSection("BannedWords") == null) {
			return;
		}
		if (this.plugin.settings.bannedWordsBypass) {
			if (p.hasPermission("BannedWords.bypass") || p.hasPermission("BannedWords.*")) {
				return;
			}
		}

		String type = this.plugin.settings.bannedWordsType;

		if (type.equalsIgnoreCase("NORMAL")) {
			// Tokens are lowercased and split on single spaces, so matches need lowercase list
			// entries, and punctuation defeats this mode: "Hi BadWord!" gives "hi" and "badword!",
			// which does not equal "badword".
			for (String message : event.getMessage().toLowerCase().split(" ")) {
				if (this.plugin.wordList.words.contains(message)) {
					event.setCancelled(true);

					if (this.plugin.settings.bannedWordsWarning) {
						for (String msg : this.plugin.messages.bannedWordsWarningMessage) {
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.placeholders.replacePlaceholders(p, msg)));
						}
						return;
					}
				}
			}
		} else if (type.equalsIgnoreCase("EXTREME")) {
			for (String message : event.getMessage().toLowerCase().split(" ")) {
				for (String words : this.plugin.wordList.words) {
					// Substring test: "badword!" and "xbadwordx" both contain "badword".
					if (message.contains(words)) {
						event.setCancelled(true);

						if (this.plugin.settings.bannedWordsWarning) {
							for (String msg : this.plugin.messages.bannedWordsWarningMessage) {
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.placeholders.replacePlaceholders(p, msg)));
							}
							return;
						}
					}
				}
			}
		} else if (type.startsWith("REPLACE_WITH_")) {
			// Strips the prefix to leave the mask text: REPLACE_WITH_* becomes "*", so a
			// three-letter hit "bad" turns into "***".
			type = type.replaceFirst("REPLACE_WITH_", "");
			// Tokens come from the original message, but each replacement reads the current
			// message, so masks from earlier hits stay in place.
			for (String message : event.getMessage().toLowerCase().split(" ")) {
				for (String words : this.plugin.wordList.words) {
					if (message.contains(words)) {
						// the match was found in the lower-cased message, so replace without regard to case
						String replaced_with = event.getMessage().replaceAll("(?i)" + Pattern.quote(words), StringUtils.repeat(type, words.length()));

						event.setMessage(replaced_with);
					}
				}
			}
		}
	}

	/**
	 * Runs after onDetectedCommand. Because ignoreCancelled is not set, it still runs on events
	 * that the LOW handler cancelled.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	private void onBannedCommand(PlayerCommandPreprocessEvent event) {
		Player p = event.getPlayer();

		if (!this.plugin.settings.useBannedCommands) {
			return;
		}
		if (this.plugin.configs.config.getConfigurationSection("BannedCommands") == null) {
			return;
		}
		if (this.plugin.configs.commandsConfig.getConfigurationSection("BannedCommands") == null) {
			return;
		}
		if (this.plugin.settings.bannedCommandsBypass) {
			if (p.hasPermission("BannedWords.BannedCommands.bypass") || p.hasPermission("BannedWords.*")) {
				return;
			}
		}

		// Only the first token is compared, slash included: "/Plugins list" gives "/Plugins",
		// which matches a listed "plugins". Entries are therefore written without the slash.
		String cmd = event.getMessage().split(" ")[0];
		for (String cmds : this.plugin.commandList.commands) {
			if (cmd.equalsIgnoreCase("/" + cmds)) {
				event.setCancelled(true);

				// Cancelling happens before this check, so turning warnings off only silences the
				// message.
				if (!this.plugin.settings.bannedCommandsWarning) {
					return;
				}
				for (String warn : this.plugin.messages.bannedCommandsWarningMessage) {
					warn = this.plugin.placeholders.replacePlaceholders(p, warn);

					p.sendMessage(ChatColor.translateAlternateColorCodes('&', warn));
				}
				return;
			}
		}
	}

	/**
	 * Uses the chat bypass switch and permissions, not the banned command ones. It needs
	 * DetectedCommands in the main configuration as well as both BannedWords sections.
	 */
	@EventHandler(priority = EventPriority.LOW)
	private void onDetectedCommand(PlayerCommandPreprocessEvent event) {
		Player p = event.getPlayer();

		if (!this.plugin.settings.useDetectedCommands) {
			return;
		}
		if (this.plugin.configs.config.getConfigurationSection("BannedWords") == null) {
			return;
		}
		if (this.plugin.configs.wordsConfig.getConfigurationSection("BannedWords") == null) {
			return;
		}
		if (this.plugin.configs.config.getConfigurationSection("DetectedCommands") == null) {
			return;
		}
		if (this.plugin.settings.bannedWordsBypass) {
			if (p.hasPermission("BannedWords.bypass") || p.hasPermission("BannedWords.*")) {
				return;
			}
		}

		String cmd = event.getMessage().split(" ")[0];
		String type = this.plugin.settings.bannedWordsType;

		if (type.equalsIgnoreCase("NORMAL")) {
			for (String dcmds : this.plugin.settings.detectedCommands) {
				// Containment, not equality: a detected entry "msg" also catches "/msgall". The
				// word scan that follows covers the whole command text, including the command
				// name.
				if (StringUtils.containsIgnoreCase(cmd, "/" + dcmds)) {
					for (String message : event.getMessage().toLowerCase().split(" ")) {
						if (this.plugin.wordList.words.contains(message)) {
							event.setCancelled(true);

							if (this.plugin.settings.detectedCommandsWarning) {
								for (String msg : this.plugin.messages.detectedCommandsWarningMessage) {
									p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.placeholders.replacePlaceholders(p, msg)));
								}
								return;
							}
						}
					}
				}
			}
		} else if (type.equalsIgnoreCase("EXTREME")) {
			for (String dcmds : this.plugin.settings.detectedCommands) {
				if (StringUtils.containsIgnoreCase(cmd, "/" + dcmds)) {
					for (String message : event.getMessage().toLowerCase().split(" ")) {
						for (String words : this.plugin.wordList.words) {
							if (message.contains(words)) {
								event.setCancelled(true);

								if (this.plugin.settings.detectedCommandsWarning) {
									for (String msg : this.plugin.messages.detectedCommandsWarningMessage) {
										p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.placeholders.replacePlaceholders(p, msg)));
									}
									return;
								}
							}
						}
					}
				}
			}
		} else if (type.startsWith("REPLACE_WITH_")) {
			for (String dcmds : this.plugin.settings.detectedCommands) {
				if (StringUtils.containsIgnoreCase(cmd, "/" + dcmds)) {
					type = type.replaceFirst("REPLACE_WITH_", "");
					for (String message : event.getMessage().toLowerCase().split(" ")) {
						for (String words : this.plugin.wordList.words) {
							if (message.contains(words)) {
								// the match was found in the lower-cased message, so replace without regard to case
								String replaced_with = event.getMessage().replaceAll("(?i)" + Pattern.quote(words), StringUtils.repeat(type, words.length()));

								// The rewritten text replaces the command that the server goes on
								// to process.
								event.setMessage(replaced_with);
							}
						}
					}
				}
			}
		}
	}
}
