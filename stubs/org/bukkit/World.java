// Stand-in for the Bukkit API: a world is a map from block position to a block, and its armor stands.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;

public class World {
    private final String name;
    //Blocks by "x,y,z"; a position never set is AIR with data 0
    private final Map<String, Block> blocks = new HashMap<>();
    private final List<ArmorStand> entities = new ArrayList<>();

    World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + "," + y + "," + z, position -> new Block(this, position));
    }

    //Only armor stands are spawned in the stand-in
    public <T> T spawn(Location location, Class<T> type) {
        ArmorStand armorStand = new ArmorStand(location);
        entities.add(armorStand);
        StandInServer.log("spawned armor stand at " + location);
        return type.cast(armorStand);
    }

    public List<ArmorStand> getEntities() {
        return entities;
    }
}
