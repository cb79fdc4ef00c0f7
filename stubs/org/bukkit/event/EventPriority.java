// Stand-in of the Bukkit server API: the order in which handlers of one event are called, first to last.
package org.bukkit.event;

public enum EventPriority {
    LOW,
    NORMAL,
    HIGHEST
}
