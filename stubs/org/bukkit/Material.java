// Stand-in for the Bukkit API: the materials the stand-in knows.
package org.bukkit;

public enum Material {
    AIR, STONE, DIRT, GRASS_BLOCK, COBBLESTONE, OAK_LOG, WHEAT, CROPS, LEGACY_WHEAT, LEGACY_CROPS, PLAYER_HEAD;

    //One numbering for every material the stand-in knows
    public int getId() {
        return ordinal();
    }
}
