/*
 * Holds the '&'-coded texts that the listeners send to players, copied from the main configuration
 * by load. The strings start with fallback text and the warning lists start as null, so load must
 * run before any listener sends a warning, or the loops over these lists fail.
 */
package me.vellatix.bannedwords.config;

import java.util.List;

import me.vellatix.bannedwords.BannedWords;

import org.bukkit.configuration.file.FileConfiguration;

public final class Messages {
	public String prefix = "&7[&cBannedWords&7]:";
	public String noPermissionMessage = "&cYou don't have permission.";
	public String configReloadMessage = "&aConfig reloaded";

	public List<String> bannedWordsWarningMessage = null;
	public List<String> bannedCommandsWarningMessage = null;
	public List<String> detectedCommandsWarningMessage = null;
	public List<String> detectedSignWarningMessage = null;

	private BannedWords plugin;

	public Messages(BannedWords bw) {
		plugin = bw;
	}

	/**
	 * Reads every value from plugin.configs.config, so that configuration must be loaded first.
	 */
	public final void load() {
		FileConfiguration msg = plugin.configs.config;

		detectedSignWarningMessage = msg.getStringList("DetectedSign.Warning.Message");
		detectedCommandsWarningMessage = msg.getStringList("DetectedCommands.Warning.Message");
		bannedCommandsWarningMessage = msg.getStringList("BannedCommands.Warning.Message");
		bannedWordsWarningMessage = msg.getStringList("BannedWords.Warning.Message");
		prefix = msg.getString("Prefix.Prefix");
		noPermissionMessage = msg.getString("NoPermission");
		configReloadMessage = msg.getString("ConfigReload");
	}
}
