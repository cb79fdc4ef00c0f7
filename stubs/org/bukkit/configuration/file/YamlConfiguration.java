// Stand-in of the Bukkit server API: loads a YAML file; an empty or unreadable one gives an empty configuration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    private YamlConfiguration(Map<?, ?> map) {
        super(map);
    }

    public static YamlConfiguration loadConfiguration(File file) {
        Map<?, ?> map = null;
        try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
            // Malformed YAML throws here; Bukkit logs it and returns empty.
            map = new Yaml().load(reader);
        } catch (IOException ignored) {
        }
        return new YamlConfiguration(map == null ? new LinkedHashMap<>() : map);
    }
}
