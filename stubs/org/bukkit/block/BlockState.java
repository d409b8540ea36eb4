// Stand-in for the Bukkit API: a copy of a block's material and data, written back by update.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.block.data.Ageable;
import org.bukkit.block.data.BlockData;
import org.bukkit.material.Crops;
import org.bukkit.material.MaterialData;

public class BlockState {
    private final Block block;
    private final Material type;
    private byte data;

    BlockState(Block block, Material type, byte data) {
        this.block = block;
        this.type = type;
        this.data = data;
    }

    public MaterialData getData() {
        return BlockData.create(type, data) instanceof Ageable ? new Crops(data) : new MaterialData(data);
    }

    public void setData(MaterialData data) {
        this.data = data.getData();
    }

    public boolean update(boolean force) {
        block.set(type, data, "BlockState.update");
        return true;
    }
}
