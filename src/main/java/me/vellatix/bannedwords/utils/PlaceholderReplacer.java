/*
 * Fills {PLAYER_NAME}, {PLAYER_NICK} and {TODAY_IS} in a message with the player's name, their
 * display name and the current date formatted by the configured pattern.
 */
package me.vellatix.bannedwords.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.vellatix.bannedwords.BannedWords;

import org.bukkit.entity.Player;

public final class PlaceholderReplacer
{
    private BannedWords plugin;
    
    public PlaceholderReplacer(BannedWords plugin)
    {
        this.plugin = plugin;
    }
    
    public final String replacePlaceholders(Player player, String message)
    {
        // The pattern is read from settings on each call, so a reload changes it; an invalid
        // pattern makes the constructor throw IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(this.plugin.settings.dataFormat);
        Date date = new Date();
        if (message.contains("{PLAYER_NAME}")) {
            message = message.replace("{PLAYER_NAME}", player.getName());
        }
        if (message.contains("{PLAYER_NICK}")) {
            message = message.replace("{PLAYER_NICK}", player.getDisplayName());
        }
        if (message.contains("{TODAY_IS}")) {
            message = message.replace("{TODAY_IS}", sdf.format(date));
        }
        return message;
    }
}
