// Bukkit API stand-in: the top-level values of a YAML file.
package org.bukkit.configuration.file;

import java.util.HashMap;
import java.util.Map;

public class FileConfiguration extends HashMap<String, Object> {
    public FileConfiguration(Map<String, Object> values) { if (values != null) putAll(values); }
    public String getString(String path, String def) { return containsKey(path) ? String.valueOf(get(path)) : def; }
    public double getDouble(String path, double def) { return get(path) instanceof Number n ? n.doubleValue() : def; }
}
