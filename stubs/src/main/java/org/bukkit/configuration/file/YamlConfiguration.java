// Stand-in for Bukkit's YamlConfiguration: loads a YAML file, or nothing when it is missing.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration c = new YamlConfiguration();
		if (file.isFile())
			try (Reader r = Files.newBufferedReader(file.toPath())) {
				Map<String, Object> m = new Yaml().load(r);
				if (m != null)
					c.map.putAll(m);
			} catch (IOException e) {
				// Bukkit logs read errors instead; this throws.
				throw new UncheckedIOException(e);
			}
		return c;
	}
}
