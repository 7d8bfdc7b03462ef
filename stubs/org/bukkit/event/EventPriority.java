// Bukkit API stand-in: handler order.
package org.bukkit.event;

/**
 * Only HIGHEST exists here, but Bukkit also has LOWEST through MONITOR.
 */
public enum EventPriority { HIGHEST }
