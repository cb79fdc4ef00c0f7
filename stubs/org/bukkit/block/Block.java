// Stand-in of the Bukkit server API: the block of a sign; breaking it is told on the console.
package org.bukkit.block;

import org.bukkit.Bukkit;

public class Block {
    public void breakNaturally() {
        Bukkit.getConsoleSender().sendMessage("The sign broke");
    }
}
