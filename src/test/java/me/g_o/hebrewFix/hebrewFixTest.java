/*
 * Runs the plugin named in plugin.yml on the stub server and checks what players see: Hebrew chat
 * and sign text comes back reversed, except after /hf or for a player who joined with he_IL.
 */
package me.g_o.hebrewFix;

import static org.junit.Assert.*;

import java.io.File;
import org.bukkit.Server;
import org.junit.*;

public class hebrewFixTest {
	Server server;

	@Before
	public void start() throws Exception {
		// Each test starts with no saved config.
		new File("plugins/hebrewFix/config.yml").delete();
		server = new Server();
	}

	@Test
	public void listIsKept() throws Exception {
		server.console("chat Ron /hf");
		server.console("stop");
		// This second server must read what the first one saved on stop.
		assertEquals("<Ron> שלום", new Server().console("chat Ron שלום"));
	}

	@Test
	public void chat() throws Exception {
		assertEquals("<Dan> hi םלוע םולש ", server.console("chat Dan שלום עולם hi"));
		assertEquals("<Dan> hi", server.console("chat Dan hi"));
	}

	@Test
	public void sign() throws Exception {
		assertEquals("םולש |a||", server.console("sign Dan שלום|a"));
	}

	@Test
	public void hf() throws Exception {
		assertEquals("RED[You've turned automatic hebrew fix OFF]", server.console("chat Ron /hf"));
		assertEquals("<Ron> שלום", server.console("chat Ron שלום"));
	}

	@Test
	public void join() throws Exception {
		server.console("join Avi he_IL");
		assertEquals("<Avi> שלום", server.console("chat Avi שלום"));
	}
}
