// Bukkit API stand-in: a plugin's command.
package org.bukkit.command;

public class Command {
    private TabCompleter tabCompleter;

    public void setTabCompleter(TabCompleter tabCompleter) { this.tabCompleter = tabCompleter; }
    public TabCompleter getTabCompleter() { return tabCompleter; }
}
