// Stand-in for Bukkit's PluginDescriptionFile: a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

public class PluginDescriptionFile extends ConfigurationSection {
	public PluginDescriptionFile(Map<String, Object> yaml) {
		super(yaml);
	}

	/**
	 * Missing name gives null; Bukkit rejects that plugin.yml.
	 */
	public String getName() { return getString("name"); }
	public String getMain() { return getString("main"); }
	public String getVersion() { return getString("version"); }
}
