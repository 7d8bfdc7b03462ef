/*
 * Checks the plugin end to end by feeding text lines to Server.run and comparing the printed
 * output, each test on a fresh plugins folder from the TemporaryFolder rule.
 */
package com.tormenex.keepxp;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class KeepXpPluginTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void deathKeepsTheSetShare() throws Exception {
        // The message precedes the event map, whose keys print sorted; keepLevel=false means the
        // plugin cleared the default true.
        assertEquals("§aYou retained 50% of your experience.\n"
                + "{droppedExp=32, keepLevel=false, newExp=5, newLevel=3, newTotalExp=32}\n",
                new Server(folder.getRoot().toPath()).run("player die 5 0.5"));
    }

    @Test
    public void commandShowsAndReloadsThePercent() throws Exception {
        Server server = new Server(folder.getRoot().toPath());
        assertEquals("§eXP retained on death: §f50\n", server.run("player keepxp"));
        Files.writeString(folder.getRoot().toPath().resolve("KeepXP/config.yml"), "retain-percent: 150\n");
        // A player never holds permissions here, so reload is refused.
        assertEquals("§cNo permission.\n", server.run("player keepxp reload"));
        assertEquals("§aKeep XP reloaded.\n", server.run("console keepxp reload"));
        // The 150 reads back as 100, a capped percent, and console text carries no § codes.
        assertEquals("XP retained on death: 100\n", server.run("console keepxp"));
    }

    @Test
    public void tabCompletesReloadForAdminsOnly() throws Exception {
        Server server = new Server(folder.getRoot().toPath());
        // RE still completes to reload, so matching ignores case.
        assertEquals("[reload]\n", server.run("console tab keepxp RE"));
        assertEquals("[]\n", server.run("player tab keepxp re"));
    }
}
