// Stand-in for Bukkit's Player, keeping what it was told.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	final String name, locale;
	public String told = "";

	public Player(String name, String locale) { this.name = name; this.locale = locale; }

	public String getName() { return name; }
	public void sendMessage(String message) { told += message; }
	public Object getHandle() { return this; }
}
