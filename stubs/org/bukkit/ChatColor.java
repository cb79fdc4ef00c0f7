// Stand-in of the Bukkit server API: colour and format codes, a '§' before a code character.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?i)([0-9a-fk-or])", "\u00A7$1");
    }

    public static String stripColor(String input) {
        return input.replaceAll("\u00A7(?i)[0-9a-fk-or]", "");
    }
}
