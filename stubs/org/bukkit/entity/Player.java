// Stand-in for the Bukkit API: an online player that counts the particles it was sent, by kind.
package org.bukkit.entity;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Particle;

public class Player {
    private final String name;
    private final Map<Particle, Integer> particlesSent = new EnumMap<>(Particle.class);

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void spawnParticle(Particle particle, double x, double y, double z, int count,
                              double offsetX, double offsetY, double offsetZ, double extra) {
        particlesSent.merge(particle, count, Integer::sum);
    }

    public Map<Particle, Integer> getParticlesSent() {
        return particlesSent;
    }
}
