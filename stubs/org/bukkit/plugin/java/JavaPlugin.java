// Stand-in for Bukkit's JavaPlugin, with config.yml read and written by SnakeYAML.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	public Server server;
	final PluginDescriptionFile description = new PluginDescriptionFile();
	final Path file = Path.of("plugins", description.getName(), "config.yml");
	Map<String, Object> values;

	public abstract void onEnable();
	public abstract void onDisable();
	public abstract boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);

	public Server getServer() { return server; }
	public PluginDescriptionFile getDescription() { return description; }

	public Config getConfig() {
		if (values == null) reloadConfig();
		return new Config();
	}

	public void reloadConfig() {
		try {
			values = Files.exists(file) ? new Yaml().load(Files.readString(file)) : new LinkedHashMap<>();
		} catch (IOException e) { throw new UncheckedIOException(e); }
	}

	public void saveConfig() {
		try {
			Files.createDirectories(file.getParent());
			Files.writeString(file, new Yaml().dump(values));
		} catch (IOException e) { throw new UncheckedIOException(e); }
	}

	public class Config {
		/**
		 * Dots in the path aren't split into sections as Bukkit does.
		 */
		public void set(String path, Object value) { values.put(path, value); }
		/**
		 * A missing path gives null here, where Bukkit gives an empty list.
		 */
		public List<String> getStringList(String path) { return (List<String>) values.get(path); }
		public Config options() { return this; }

		// Adds what the jar's config.yml holds and the file lacks.
		public void copyDefaults(boolean copy) {
			if (copy) new Yaml().<Map<String, Object>>load(getClass().getResourceAsStream("/config.yml")).forEach(values::putIfAbsent);
		}
	}
}
