/*
 * Rewrites chat messages and sign lines that contain Hebrew letters so their words appear in
 * reverse order, with each Hebrew-bearing word also reversed letter by letter. A shared list of
 * player names, loaded from the "players" config entry on enable and saved back on disable, marks
 * players whose text is left unchanged. The /hf command toggles a player's entry, and players
 * joining with client locale "he_IL" are added automatically.
 */
package me.g_o.hebrewFix;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Solves the problem of Hebrew letters showing in the wrong sequence.
 */
public class hebrewFix extends JavaPlugin implements Listener{
	
	static final Logger			logger = Logger.getLogger("Minecraft");
	/**
	 * Names of players whose text is not rewritten; it stays null until reloadList runs, and the
	 * asynchronous chat handler reads it.
	 */
	static List<String>   		pList;
	
	public void onDisable(){
		
		PluginDescriptionFile pdfFile = this.getDescription();
		
		logger.info(pdfFile.getName() + " Has Been Disabled");
		
		// Without this save, /hf toggles and locale-based additions are lost on restart.
		getConfig().set("players", pList);
		this.saveConfig();
		
	}
	
	public void onEnable(){
		
		PluginDescriptionFile pdfFile = this.getDescription();
		
		logger.info(pdfFile.getName() + " V" + pdfFile.getVersion() + " Has Been Enabled");
		
		this.getServer().getPluginManager().registerEvents(this, this);
		
		this.getConfig().options().copyDefaults(true);
		
		saveConfig();
		
		reloadList();
		
	}
	
	public void reloadList(){
		reloadConfig();
		// Replaces the whole list, so unsaved runtime changes are discarded.
		pList = Collections.synchronizedList(getConfig().getStringList("players"));
	}
	
	public String getArgs(String[] args){
		//fix the order of the words and letters.
		
		String result = "";
		
		// Walks the words from last to first and appends a space after each, so the result ends
		// with a space; e.g. ["ab", "XY"] with XY Hebrew gives "YX ab ".
		for(int i=args.length-1; i>-1; i--){
			if(isHeb(args[i])){
				for(int j=args[i].length()-1; j>-1; j--){
					result += args[i].charAt(j);
				}
			}else{
				
				for(int j=0; j<args[i].length(); j++){
					result += args[i].charAt(j);
				}
			}
			result += " ";
		}
		
		return result;
		
	}
	
	public boolean isHeb(String text){
		
		for(int i=0; i<text.length(); i++){
			// Code points 1488 to 1514 are the Unicode Hebrew letters; vowel points fall outside
			// this range.
			if(text.charAt(i) >= 1488 && text.charAt(i) <= 1514)return true;
		}
		return false;
		
	}
	
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent event){

		if(isHeb(event.getMessage()) && !isListed(event.getPlayer())){
				
			String[] words = event.getMessage().split(" ");
			event.setMessage(getArgs(words));
			
		}
		
	}

	public boolean isListed(Player player){
		
		return pList.contains(player.getName());
		
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		
		// Returns true for every label and sender, and non-players get no reply.
		if (commandLabel.equalsIgnoreCase("hf") && sender instanceof Player){

			// A listed player has the fix off, so removing the name turns it back on.
			if(isListed((Player) sender)){
				sender.sendMessage(ChatColor.GREEN + "[You've turned automatic hebrew fix ON]");
				pList.remove(sender.getName());
			}else{
				
				sender.sendMessage(ChatColor.RED + "[You've turned automatic hebrew fix OFF]");
				pList.add(sender.getName());
			}
			
		}
		
        return true;
    }
	
	public String getLanguage(Player player) {
	    try {
	        // Any reflection failure is caught below and yields "", which never equals "he_IL".
	        final Method getHandle = player.getClass().getDeclaredMethod("getHandle");
	        Object entityPlayer = getHandle.invoke(player);
	        
	        if (entityPlayer == null) return "";
	        
	        final Field localeField = entityPlayer.getClass().getDeclaredField("locale");
	        localeField.setAccessible(true);
	        
	        return (String) localeField.get(entityPlayer);
	    } catch (Exception e) {
	        e.printStackTrace();
	        return "";
	    }
	}
	
	@EventHandler
	public void onPutSign(SignChangeEvent e){
		
		if(isListed(e.getPlayer()))return;
		
		for(int i=0; i<4; i++){
			if(isHeb(e.getLine(i))){
				String[] words = e.getLine(i).split(" ");
				e.setLine(i, getArgs(words));
			}
		}
		
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		
		// Listing the player turns rewriting off for them.
		if(!pList.contains(e.getPlayer().getName()) && getLanguage(e.getPlayer()).equals("he_IL"))
			pList.add(e.getPlayer().getName());
		
	}

}
