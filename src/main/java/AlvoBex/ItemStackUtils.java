/*
 * Builds a named player head that shows a skin: a new random-UUID profile gets the texture-server
 * URL for the id as its skin, and that profile becomes the skull's owner.
 */
package AlvoBex;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.profile.PlayerProfile;

public class ItemStackUtils {
    //Creates a player head showing the skin with the provided texture id
    public static ItemStack getTexturedItem(int amount, String displayName, String texture) {
        ItemStack item = new ItemStack(Material.PLAYER_HEAD, amount);
        SkullMeta meta = (SkullMeta) item.getItemMeta();
        meta.setDisplayName(displayName);
        PlayerProfile profile = Bukkit.createPlayerProfile(UUID.randomUUID());
        try {
            profile.getTextures().setSkin(new URL("http://textures.minecraft.net/texture/" + texture));
        } catch (MalformedURLException e) {
            // A bad URL only prints the stack trace, and the head is still returned without a
            // skin.
            e.printStackTrace();
        }
        meta.setOwnerProfile(profile);
        item.setItemMeta(meta);
        return item;
    }
}
