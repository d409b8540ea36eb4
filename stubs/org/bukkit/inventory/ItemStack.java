// Stand-in for the Bukkit API: an item of a material and amount, with its meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
    private final Material type;
    private final int amount;
    private ItemMeta itemMeta;

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    //A head has a skull meta
    public ItemMeta getItemMeta() {
        if (itemMeta == null) {
            itemMeta = type == Material.PLAYER_HEAD ? new SkullMeta() : new ItemMeta();
        }
        return itemMeta;
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        this.itemMeta = itemMeta;
        return true;
    }
}
