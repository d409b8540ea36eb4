// Stand-in server runner for the Bukkit API stand-in: loads the plug-in as a server would, lets one
// player join, runs the scheduler's ticks and prints what happens.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
    //Runs the plug-in from plugins/<name>/ for the ticks given as the argument, then disables it
    public static void main(String[] args) throws Exception {
        JavaPlugin plugin = load(new File("plugins"));
        tick(Integer.parseInt(args[0]));
        plugin.onDisable();
        for (Player player : Bukkit.players) {
            log(player.getName() + " was sent particles " + player.getParticlesSent());
        }
    }

    //Starts an empty server, creates the main class of plugin.yml with data folder
    //<pluginsFolder>/<name>/, lets one player join and enables the plug-in
    public static JavaPlugin load(File pluginsFolder) throws Exception {
        Bukkit.worlds.clear();
        Bukkit.players.clear();
        BukkitRunnable.reset();
        Map<String, Object> description;
        try (InputStream input = StandInServer.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(input);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
        plugin.init(new File(pluginsFolder, (String) description.get("name")));
        Bukkit.players.add(new Player("Steve"));
        log("Steve joined the game");
        log("enabling " + description.get("name") + " " + description.get("version"));
        plugin.onEnable();
        return plugin;
    }

    //Runs ticks; every 20 ticks prints each armor stand's position and head yaw
    public static void tick(int count) {
        for (int i = 0; i < count; i++) {
            BukkitRunnable.tick();
            if (BukkitRunnable.getCurrentTick() % 20 == 0) {
                for (World world : Bukkit.worlds.values()) {
                    for (ArmorStand armorStand : world.getEntities()) {
                        log("armor stand " + armorStand.getCustomName() + " at " + armorStand.getLocation()
                                + String.format(" yaw %.2f", armorStand.getHeadPose().getY()));
                    }
                }
            }
        }
    }

    public static void log(String message) {
        System.out.println("[tick " + BukkitRunnable.getCurrentTick() + "] " + message);
    }
}
