/*
 * Keeps the switches, lists and matching mode that the listeners consult. load fills them from
 * three configurations: the main one, the words one and the commands one. The field initializers
 * apply only until load runs; after that each field holds whatever the configuration returned.
 */
package me.vellatix.bannedwords.config;

import java.util.List;

import me.vellatix.bannedwords.BannedWords;

import org.bukkit.configuration.file.FileConfiguration;

public final class Settings {
	private BannedWords plugin;

	public Settings(BannedWords bw) {
		plugin = bw;
	}

	public boolean prefixEnabled = true;

	public String dataFormat = "MM/dd/yy HH:mm:ss";

	public List<String> bannedWords = null;
	public List<String> bannedCommands = null;
	public List<String> detectedCommands = null;

	public boolean useBannedWords = true;
	public boolean useBannedCommands = true;
	public boolean useDetectedCommands = true;
	public boolean useDetectedSign = true;

	/**
	 * Matching mode read by both listeners: NORMAL, EXTREME, or REPLACE_WITH_ followed by the text
	 * that stands in for each letter of a hit.
	 */
	public String bannedWordsType = "NORMAL";

	//	Warnings
	public boolean bannedWordsWarning = true;
	public boolean bannedCommandsWarning = true;
	public boolean detectedCommandsWarning = true;
	public boolean detectedSignWarning = true;

	/**
	 * bannedWordsBypass gates the bypass permission for chat, detected commands and signs;
	 * bannedCommandsBypass gates it only for banned commands.
	 */
	public boolean bannedWordsBypass = true;
	public boolean bannedCommandsBypass = true;

	public final void load() {
		FileConfiguration cnfg = plugin.configs.config;
		FileConfiguration words = plugin.configs.wordsConfig;
		FileConfiguration cmds = plugin.configs.commandsConfig;

		// Without a configured default, getBoolean yields false for an absent key, so a missing
		// entry turns the feature off even though the initializer says true.
		bannedCommandsBypass = cnfg.getBoolean("BannedCommands.bypass");
		bannedWordsBypass = cnfg.getBoolean("BannedWords.bypass");

		detectedSignWarning = cnfg.getBoolean("DetectedSign.Warning.Enable");
		detectedCommandsWarning = cnfg.getBoolean("DetectedCommands.Warning.Enable");
		bannedCommandsWarning = cnfg.getBoolean("BannedCommands.Warning.Enable");
		bannedWordsWarning = cnfg.getBoolean("BannedWords.Warning.Enable");

		// Only detectedCommands comes from the main configuration; the other two lists come from
		// their own files.
		bannedWords = words.getStringList("BannedWords.Words");
		bannedCommands = cmds.getStringList("BannedCommands.Commands");
		detectedCommands = cnfg.getStringList("DetectedCommands.Commands");

		bannedWordsType = cnfg.getString("BannedWords.Type");
		useDetectedSign = cnfg.getBoolean("Settings.Use_DetectedSign");
		useDetectedCommands = cnfg.getBoolean("Settings.Use_DetectedCommands");
		useBannedCommands = cnfg.getBoolean("Settings.Use_BannedCommands");
		useBannedWords = cnfg.getBoolean("Settings.Use_BannedWords");
		dataFormat = cnfg.getString("DataFormat");
		prefixEnabled = cnfg.getBoolean("Prefix.Enable");
	}
}
