/*
 * Checks each line of a sign a player writes against the banned word list. It uses the same modes
 * and early returns as the chat handler, keyed to the DetectedSign switch and section. NORMAL and
 * EXTREME hits cancel the change and break the sign block naturally, so it drops as an item.
 * REPLACE_WITH_ rewrites only the affected lines.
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
import org.bukkit.event.block.SignChangeEvent;

public final class SignListener implements Listener {
	private BannedWords plugin;

	public SignListener(BannedWords bw) {
		plugin = bw;
	}

	/**
	 * Bypass uses the chat switch and the BannedWords.bypass or BannedWords.* permission.
	 */
	@EventHandler(priority = EventPriority.NORMAL)
	private void onSignChange(SignChangeEvent event) {
		Player p = event.getPlayer();

		if (!plugin.settings.useDetectedSign) {
			return;
		}
		if (plugin.configs.config.getConfigurationSection("BannedWords") == null) {
			return;
		}
		if (plugin.configs.wordsConfig.getConfigurationSection("BannedWords") == null) {
			return;
		}
		if (plugin.configs.config.getConfigurationSection("DetectedSign") == null) {
			return;
		}
		if (plugin.settings.bannedWordsBypass) {
			if (p.hasPermission("BannedWords.bypass") || p.hasPermission("BannedWords.*")) {
				return;
			}
		}

		String type = plugin.settings.bannedWordsType;

		if (type.equalsIgnoreCase("NORMAL")) {
			for (int i = 0; i < event.getLines().length; i++) {
				for (String message : event.getLine(i).toLowerCase().split(" ")) {
					if (plugin.wordList.words.contains(message)) {
						// The block is broken before the warning check, so it is broken even when
						// warnings are off.
						event.setCancelled(true);
						event.getBlock().breakNaturally();

						if (plugin.settings.detectedSignWarning) {
							for (String msg : plugin.messages.detectedSignWarningMessage) {
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.placeholders.replacePlaceholders(p, msg)));
							}
							return;
						}
					}
				}
			}
		} else if (type.equalsIgnoreCase("EXTREME")) {
			for (int i = 0; i < event.getLines().length; i++) {
				for (String message : event.getLine(i).toLowerCase().split(" ")) {
					for (String words : plugin.wordList.words) {
						// Substring test per token, as in chat: "badword!" on a line matches
						// "badword".
						if (message.contains(words)) {
							event.setCancelled(true);
							event.getBlock().breakNaturally();

							if (plugin.settings.detectedSignWarning) {
								for (String msg : plugin.messages.detectedSignWarningMessage) {
									p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.placeholders.replacePlaceholders(p, msg)));
								}
								return;
							}
						}
					}
				}
			}
		} else if (type.startsWith("REPLACE_WITH_")) {
			type = type.replaceFirst("REPLACE_WITH_", "");

			for (int i = 0; i < event.getLines().length; i++) {
				for (String message : event.getLine(i).toLowerCase().split(" ")) {
					for (String words : plugin.wordList.words) {
						if (message.contains(words)) {
							// the match was found in the lower-cased line, so replace without regard to case
							String replaced_with = event.getLine(i).replaceAll("(?i)" + Pattern.quote(words), StringUtils.repeat(type, words.length()));

							event.setLine(i, replaced_with);
						}
					}
				}
			}
		}
	}
}
