// Stand-in for the Bukkit API: legacy material and data conversion.
package org.bukkit;

import org.bukkit.block.data.BlockData;

public class UnsafeValues {
    //Gives the block data of that material with that data value
    public BlockData fromLegacy(Material material, byte data) {
        return BlockData.create(material, data);
    }
}
