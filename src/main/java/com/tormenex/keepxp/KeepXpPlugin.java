/*
 * Keeps a configurable share of a player's experience through death and drops the rest, then tells
 * the player the share kept. The death handler turns level plus progress into total points, scales
 * them, and turns the kept points back into a level and remainder through the level formulas and a
 * binary search. The command shows the share or, for admins, reloads the config.
 */
package com.tormenex.keepxp;

import java.util.List;
import java.util.Locale;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class KeepXpPlugin extends JavaPlugin implements Listener, TabCompleter {
    @Override
    public void onEnable() {
        // Writes the bundled config only if none exists, so retain-percent and message can be read
        // from the file.
        saveDefaultConfig();
        getServer().getPluginManager().registerEvents(this, this);
        getCommand("keepxp").setTabCompleter(this);
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (args.length == 1 && sender.hasPermission("keepxp.admin")) {
            // Offers "reload" only to admins and only while the typed prefix matches it.
            return "reload".startsWith(args[0].toLowerCase(Locale.ROOT)) ? List.of("reload") : List.of();
        }
        return List.of();
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onDeath(PlayerDeathEvent event) {
        double percent = retentionPercent();
        int level = Math.max(0, event.getEntity().getLevel());
        // getExp is the fraction of progress toward the next level; at level 5 with 0.5, 55 +
        // round(0.5 * 17) = 64 points.
        long totalPoints = xpAtLevel(level) + Math.round((double) event.getEntity().getExp() * xpToNext(level));
        int total = (int) Math.max(0, Math.min(Integer.MAX_VALUE, totalPoints));
        // Rounds down, so 50% of 64 keeps 32 and 45% of 11 keeps 4.
        int kept = (int) Math.floor(total * percent / 100.0);

        // Turned off so the new level and exp set below take effect instead of the old values.
        event.setKeepLevel(false);
        // For 32 points, level 3 needs 27 and level 4 needs 40, so the player respawns at level 3.
        event.setNewLevel(levelForXp(kept));
        // The remainder above the level threshold, 32 - 27 = 5.
        event.setNewExp(kept - xpAtLevel(event.getNewLevel()));
        event.setNewTotalExp(kept);
        // Drops the points that were not kept.
        event.setDroppedExp(Math.max(0, total - kept));
        String message = getConfig().getString("message", "&aYou retained {percent}% of your experience.")
                .replace("{percent}", String.valueOf(percent).replaceAll("\\.0$", ""));
        event.getEntity().sendMessage(color(message));
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
            if (!sender.hasPermission("keepxp.admin")) {
                sender.sendMessage(color("&cNo permission."));
                return true;
            }
            reloadConfig();
            sender.sendMessage(color("&aKeep XP reloaded."));
            return true;
        }
        if (sender instanceof Player) {
            sender.sendMessage(color("&eXP retained on death: &f" + percentText()));
        } else {
            sender.sendMessage("XP retained on death: " + percentText());
        }
        return true;
    }

    private double retentionPercent() {
        // Clamps to 0–100 and defaults to 50 when the key is absent.
        return Math.max(0.0, Math.min(100.0, getConfig().getDouble("retain-percent", 50.0)));
    }

    private String percentText() {
        return String.valueOf(retentionPercent()).replaceAll("\\.0$", "");
    }

    private static String color(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }

    // Points needed to advance from the given level to the next one.
    private static long xpToNext(int level) {
        return level >= 30 ? 112L + (level - 30L) * 9L
                : level >= 15 ? 37L + (level - 15L) * 5L
                : 7L + level * 2L;
    }

    private static int xpAtLevel(int level) {
        return (int) Math.min(Integer.MAX_VALUE, xpAtLevelLong(level));
    }

    // Total points required to reach the given level; values past the int range are capped just above it.
    private static long xpAtLevelLong(int level) {
        double points = level <= 16 ? ((double) level * level) + (6.0 * level)
                : level <= 31 ? 2.5 * level * level - 40.5 * level + 360.0
                : 4.5 * level * level - 162.5 * level + 2220.0;
        // Capping at one past the int maximum makes any such level compare above every int xp.
        return points >= Integer.MAX_VALUE ? Integer.MAX_VALUE + 1L : Math.max(0L, (long) points);
    }

    // Binary search for the highest level whose total point requirement does not exceed xp.
    private static int levelForXp(int xp) {
        int low = 0;
        int high = 65536;
        while (low < high) {
            // Rounding the midpoint up makes low = middle always progress, so the loop ends.
            int middle = low + (high - low + 1) / 2;
            if (xpAtLevelLong(middle) <= xp) low = middle;
            else high = middle - 1;
        }
        return low;
    }
}
