// Stand-in for the Bukkit API: one block of a world, its material and legacy data value.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.StandInServer;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;

public class Block {
    private final World world;
    private final String position;
    private Material type = Material.AIR;
    private byte data = 0;

    public Block(World world, String position) {
        this.world = world;
        this.position = position;
    }

    public Material getType() {
        return type;
    }

    public byte getData() {
        return data;
    }

    public BlockData getBlockData() {
        return BlockData.create(type, data);
    }

    public void setBlockData(BlockData blockData) {
        set(blockData.getMaterial(), blockData.getLegacyData(), "setBlockData");
    }

    public BlockState getState() {
        return new BlockState(this, type, data);
    }

    //The pre-1.13 call, with the material's id
    public boolean setTypeIdAndData(int typeId, byte data, boolean applyPhysics) {
        set(Material.values()[typeId], data, "setTypeIdAndData");
        return true;
    }

    //Sets the material and data, printing the change and the call that made it
    void set(Material newType, int newData, String call) {
        if (newType != type || newData != data) {
            StandInServer.log("block " + world.getName() + " " + position + ": " + type + ":" + data + " -> "
                    + newType + ":" + newData + " by " + call);
        }
        type = newType;
        data = (byte) newData;
    }
}
