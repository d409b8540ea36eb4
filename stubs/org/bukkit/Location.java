// Stand-in for the Bukkit API: a position in a world, compared by value.
package org.bukkit;

import java.util.Objects;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

/**
 * Holds no yaw or pitch, unlike Bukkit's Location.
 */
public class Location implements Cloneable {
    private final World world;
    private double x;
    private double y;
    private double z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Location clone() {
        return new Location(world, x, y, z);
    }

    public Location add(double x, double y, double z) {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    public Location add(Vector vector) {
        return add(vector.getX(), vector.getY(), vector.getZ());
    }

    public Location subtract(Location location) {
        return add(-location.x, -location.y, -location.z);
    }

    /**
     * Ignores the worlds, unlike Bukkit, whose distance throws IllegalArgumentException for
     * locations in different worlds.
     */
    public double distance(Location location) {
        return Math.sqrt((x - location.x) * (x - location.x) + (y - location.y) * (y - location.y)
                + (z - location.z) * (z - location.z));
    }

    //The block that holds this position
    public Block getBlock() {
        return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public boolean equals(Object other) {
        if (!(other instanceof Location)) {
            return false;
        }
        Location location = (Location) other;
        return world == location.world && x == location.x && y == location.y && z == location.z;
    }

    public int hashCode() {
        return Objects.hash(world, x, y, z);
    }

    public String toString() {
        return String.format("%s %.2f,%.2f,%.2f", world.getName(), x, y, z);
    }
}
