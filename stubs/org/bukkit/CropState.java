// Stand-in for the Bukkit API: the growth state of a crop, with its data value.
package org.bukkit;

public enum CropState {
    RIPE((byte) 7);

    private final byte data;

    CropState(byte data) {
        this.data = data;
    }

    public byte getData() {
        return data;
    }
}
