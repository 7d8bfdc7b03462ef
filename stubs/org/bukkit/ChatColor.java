// Bukkit API stand-in: colour codes.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {
    public static String translateAlternateColorCodes(char code, String text) {
        // Only lowercase codes are translated here; Bukkit also accepts uppercase ones.
        return text.replaceAll(Pattern.quote(String.valueOf(code)) + "(?=[0-9a-fk-or])", "§");
    }
}
