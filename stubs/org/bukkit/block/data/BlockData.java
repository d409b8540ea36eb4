// Stand-in for the Bukkit API: a block's material and data value.
package org.bukkit.block.data;

import org.bukkit.Material;

public class BlockData {
    private final Material material;
    protected int data;

    public BlockData(Material material, int data) {
        this.material = material;
        this.data = data;
    }

    //Crop materials have an age, every other material plain data
    public static BlockData create(Material material, int data) {
        return material.name().matches("WHEAT|CROPS|LEGACY_WHEAT|LEGACY_CROPS") ?
                new Ageable(material, data) : new BlockData(material, data);
    }

    public Material getMaterial() {
        return material;
    }

    public int getLegacyData() {
        return data;
    }
}
