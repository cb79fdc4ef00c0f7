// Stand-in of the Bukkit server API: an online player, whose display name is its name.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    public Player(String name, PrintStream out, String... permissions) {
        super(name, out, permissions);
    }

    public String getDisplayName() {
        return getName();
    }
}
