// Stand-in of the usage-statistics client the plugin bundles: no statistics server exists here, so it sends nothing.
package me.vellatix.bannedwords.metrics;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class Metrics {
    public Metrics(Plugin plugin) {
    }

    // Would start sending the plugin's statistics
    public void start() throws IOException {
    }
}
