// Bukkit API stand-in: a player who is not an operator.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    private final int level;
    private final float exp;

    public Player(StringBuilder output, int level, float exp) { super(output); this.level = level; this.exp = exp; }
    public int getLevel() { return level; }
    public float getExp() { return exp; }

    @Override
    public boolean hasPermission(String permission) { return false; }
}
