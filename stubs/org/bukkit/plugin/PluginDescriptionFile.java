// Stand-in for Bukkit's PluginDescriptionFile.
package org.bukkit.plugin;

import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	final Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));

	/**
	 * Missing keys yield "null"; Bukkit rejects such a plugin.yml.
	 */
	public String getName() { return "" + yml.get("name"); }
	public String getVersion() { return "" + yml.get("version"); }
	public String getMain() { return "" + yml.get("main"); }
}
