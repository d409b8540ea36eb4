// Stand-in for the Bukkit API: the block data of a crop, whose age is its data value.
package org.bukkit.block.data;

import org.bukkit.Material;

public class Ageable extends BlockData {
    public Ageable(Material material, int data) {
        super(material, data);
    }

    public void setAge(int age) {
        data = age;
    }

    public int getMaximumAge() {
        return 7;
    }
}
