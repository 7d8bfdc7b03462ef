// Bukkit API stand-in: a death; its printed map shows the outcome set.
package org.bukkit.event.entity;

import java.util.TreeMap;

import org.bukkit.entity.Player;

public class PlayerDeathEvent extends TreeMap<String, Object> {
    private final Player player;

    public PlayerDeathEvent(Player player) { this.player = player; put("keepLevel", true); }
    public Player getEntity() { return player; }
    public void setKeepLevel(boolean keepLevel) { put("keepLevel", keepLevel); }
    public void setNewLevel(int newLevel) { put("newLevel", newLevel); }
    /**
     * Throws here until setNewLevel runs; Bukkit returns the stored level, zero by default.
     */
    public int getNewLevel() { return (int) get("newLevel"); }
    public void setNewExp(int newExp) { put("newExp", newExp); }
    public void setNewTotalExp(int newTotalExp) { put("newTotalExp", newTotalExp); }
    public void setDroppedExp(int droppedExp) { put("droppedExp", droppedExp); }
}
