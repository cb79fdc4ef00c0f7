// Stand-in of the Bukkit server API: the static way to the running server.
package org.bukkit;

import org.bukkit.command.CommandSender;

public final class Bukkit {
    static Server server;

    public static CommandSender getConsoleSender() {
        return server.console;
    }
}
