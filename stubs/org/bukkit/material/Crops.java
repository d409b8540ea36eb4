// Stand-in for the Bukkit API: the legacy data of a crop.
package org.bukkit.material;

import org.bukkit.CropState;

public class Crops extends MaterialData {
    public Crops(byte data) {
        super(data);
    }

    public void setState(CropState state) {
        data = state.getData();
    }
}
