// Stand-in for the Bukkit API: a player profile and its textures.
package org.bukkit.profile;

import java.util.UUID;

public class PlayerProfile {
    private final UUID uniqueId;
    private final PlayerTextures textures = new PlayerTextures();

    public PlayerProfile(UUID uniqueId) {
        this.uniqueId = uniqueId;
    }

    public PlayerTextures getTextures() {
        return textures;
    }
}
