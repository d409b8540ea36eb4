// Stand-in for the Bukkit API: a block's legacy data value.
package org.bukkit.material;

public class MaterialData {
    protected byte data;

    public MaterialData(byte data) {
        this.data = data;
    }

    public byte getData() {
        return data;
    }
}
