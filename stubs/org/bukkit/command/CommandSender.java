// Stand-in of the Bukkit server API: whoever sends commands; what it is sent is printed, colours stripped.
package org.bukkit.command;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.ChatColor;

public class CommandSender {
    private final String name;
    private final PrintStream out;
    private final Set<String> permissions = new HashSet<>();

    public CommandSender(String name, PrintStream out, String... permissions) {
        this.name = name;
        this.out = out;
        for (String permission : permissions) {
            this.permissions.add(permission.toLowerCase());
        }
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String name) {
        return permissions.contains(name.toLowerCase());
    }

    public void sendMessage(String message) {
        out.println(ChatColor.stripColor(message));
    }
}
