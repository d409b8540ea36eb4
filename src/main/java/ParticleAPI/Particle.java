/*
 * Sends one particle burst to each given player by mapping the plug-in's EnumParticle to the
 * Bukkit particle of the same name.
 */
package ParticleAPI;

import java.util.Collection;

import org.bukkit.entity.Player;

public class Particle {
    //Sends the particle to each provided player
    public void sendParticle(Collection<? extends Player> players, EnumParticle particle, boolean longDistance,
                             float x, float y, float z, float offsetX, float offsetY, float offsetZ,
                             float speed, int amount) {
        for (Player player : players) {
            // valueOf throws if Bukkit has no particle of that name.
            player.spawnParticle(org.bukkit.Particle.valueOf(particle.name()), x, y, z, amount,
                    offsetX, offsetY, offsetZ, speed);
        }
    }
}
