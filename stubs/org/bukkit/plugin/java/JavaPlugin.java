// Bukkit API stand-in: a plugin's data folder, config and commands.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
    private final Map<String, Command> commands = new HashMap<>();
    private Server server;
    private Path configFile;
    private FileConfiguration config;

    public void init(Server server, Path dataFolder) {
        this.server = server;
        configFile = dataFolder.resolve("config.yml");
    }

    public void onEnable() {}
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

    public Server getServer() { return server; }
    public Command getCommand(String name) { return commands.computeIfAbsent(name, n -> new Command()); }
    /**
     * Null until saveDefaultConfig or reloadConfig runs; Bukkit loads the file on first call.
     */
    public FileConfiguration getConfig() { return config; }

    public void saveDefaultConfig() {
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            Files.createDirectories(configFile.getParent());
            if (Files.notExists(configFile)) Files.copy(in, configFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        reloadConfig();
    }

    public void reloadConfig() {
        try {
            // A missing file throws here; Bukkit's reloadConfig gives an empty config.
            config = new FileConfiguration(new Yaml().load(Files.readString(configFile)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
