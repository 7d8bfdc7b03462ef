// Bukkit API stand-in: the console, which holds every permission.
package org.bukkit.command;

public class CommandSender {
    private final StringBuilder output;

    public CommandSender(StringBuilder output) { this.output = output; }
    public void sendMessage(String message) { output.append(message).append('\n'); }
    public boolean hasPermission(String permission) { return true; }
}
