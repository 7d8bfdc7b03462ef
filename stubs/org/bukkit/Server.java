// Minecraft server stand-in: loads plugin.yml's plugin and runs typed lines.
package org.bukkit;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final List<Listener> listeners = new ArrayList<>();
    private final JavaPlugin plugin;

    public Server(Path pluginsFolder) throws Exception {
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(this, pluginsFolder.resolve((String) description.get("name")));
        plugin.onEnable();
    }

    public Server getPluginManager() { return this; }
    /**
     * The plugin argument is ignored here; Bukkit ties each handler to its plugin.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    public String run(String line) throws Exception {
        StringBuilder output = new StringBuilder();
        String[] words = line.trim().split("\\s+");
        if (words[1].equals("die")) {
            Player player = new Player(output, Integer.parseInt(words[2]), Float.parseFloat(words[3]));
            PlayerDeathEvent event = new PlayerDeathEvent(player);
            for (Listener listener : listeners)
                for (Method method : listener.getClass().getMethods())
                    if (method.isAnnotationPresent(EventHandler.class)) method.invoke(listener, event);
            return output.append(event).append('\n').toString();
        }
        CommandSender sender = words[0].equals("player") ? new Player(output, 0, 0) : new CommandSender(output);
        int name = words[1].equals("tab") ? 2 : 1;
        Command command = plugin.getCommand(words[name]);
        String[] args = Arrays.copyOfRange(words, name + 1, words.length);
        if (name == 1) plugin.onCommand(sender, command, words[1], args);
        else output.append(command.getTabCompleter().onTabComplete(sender, command, words[2], args)).append('\n');
        return output.toString();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(Path.of("plugins"));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) System.out.print(server.run(in.nextLine()));
    }
}
