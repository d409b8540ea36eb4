// Stand-in for the Bukkit API: the server's static entry point, over one in-memory server.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.profile.PlayerProfile;

public final class Bukkit {
    //Worlds by name and the online players, kept until the stand-in server starts again
    static final Map<String, World> worlds = new HashMap<>();
    static final List<Player> players = new ArrayList<>();

    public static String getBukkitVersion() {
        return System.getProperty("bukkit.version", "1.18.2-R0.1-SNAPSHOT");
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return players;
    }

    public static UnsafeValues getUnsafe() {
        return new UnsafeValues();
    }

    //Gives the world of that name, made on first use
    public static World getWorld(String name) {
        return worlds.computeIfAbsent(name, World::new);
    }

    public static PlayerProfile createPlayerProfile(UUID uniqueId) {
        return new PlayerProfile(uniqueId);
    }
}
