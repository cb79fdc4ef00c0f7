// Stand-in of the Bukkit server API: a class whose @EventHandler methods the plugin manager calls.
package org.bukkit.event;

public interface Listener {
}
