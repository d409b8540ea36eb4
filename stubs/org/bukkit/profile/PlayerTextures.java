// Stand-in for the Bukkit API: a profile's skin.
package org.bukkit.profile;

import java.net.URL;

public class PlayerTextures {
    private URL skin;

    public void setSkin(URL skin) {
        this.skin = skin;
    }

    public URL getSkin() {
        return skin;
    }
}
