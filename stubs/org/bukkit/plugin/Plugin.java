// Stand-in of the Bukkit server API: what the server and the plugin's own code know of a plugin.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {
    File getDataFolder();

    void saveResource(String resourcePath, boolean replace);
}
