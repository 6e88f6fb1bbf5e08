// Stand-in for the Minecraft server and its plugin manager, run from a console.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;

public class Server {
	final List<Listener> listeners = new ArrayList<>();
	final JavaPlugin plugin;

	public Server() throws Exception {
		plugin = (JavaPlugin) Class.forName(new PluginDescriptionFile().getMain()).getConstructor().newInstance();
		plugin.server = this;
		plugin.onEnable();
	}

	public Server getPluginManager() { return this; }
	/**
	 * The plugin argument is ignored, while Bukkit ties each registered handler to that plugin.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

	void call(Object event) throws Exception {
		// Handlers run in registration order with no priorities, unlike Bukkit, which orders them
		// by EventPriority.
		for (Listener listener : listeners)
			for (Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass())
					method.invoke(listener, event);
	}

	// Plays one console line and returns what the players then see.
	public String console(String line) throws Exception {
		String[] word = line.split(" ", 3);
		if (word[0].equals("stop")) {
			plugin.onDisable();
			return "";
		}
		if (word[0].equals("join")) {
			call(new PlayerJoinEvent(new Player(word[1], word[2])));
			return "";
		}
		Player player = new Player(word[1], "");
		if (word[0].equals("sign")) {
			String[] lines = Arrays.copyOf((word[2] + "|||").split("\\|", 5), 4);
			call(new SignChangeEvent(player, lines));
			return String.join("|", lines);
		}
		if (word[2].startsWith("/")) {
			String[] args = word[2].substring(1).split(" ");
			plugin.onCommand(player, new Command(), args[0], Arrays.copyOfRange(args, 1, args.length));
			return player.told;
		}
		AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, word[2]);
		call(chat);
		return "<" + word[1] + "> " + chat.getMessage();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) System.out.println(server.console(in.nextLine()));
	}
}
