// Stand-in for the Bukkit API: the particle kinds that the plug-in sends.
package org.bukkit;

public enum Particle {
    CLOUD, SPELL_MOB
}
