// Stand-in for the Bukkit API: an armor stand keeps its location, head pose, name, helmet and flags.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.StandInServer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

public class ArmorStand {
    private Location location;
    private EulerAngle headPose = new EulerAngle(0, 0, 0);
    private String customName;
    private boolean customNameVisible;
    private ItemStack helmet;
    private boolean visible = true;
    private boolean marker;
    private boolean small;
    private boolean gravity = true;
    private boolean arms;
    private boolean removeWhenFarAway = true;

    public ArmorStand(Location location) {
        this.location = location.clone();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setMarker(boolean marker) {
        this.marker = marker;
    }

    public boolean isMarker() {
        return marker;
    }

    public void setSmall(boolean small) {
        this.small = small;
    }

    public boolean isSmall() {
        return small;
    }

    public void setGravity(boolean gravity) {
        this.gravity = gravity;
    }

    public boolean hasGravity() {
        return gravity;
    }

    public void setArms(boolean arms) {
        this.arms = arms;
    }

    public boolean hasArms() {
        return arms;
    }

    public void setRemoveWhenFarAway(boolean removeWhenFarAway) {
        this.removeWhenFarAway = removeWhenFarAway;
    }

    public boolean getRemoveWhenFarAway() {
        return removeWhenFarAway;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomNameVisible(boolean customNameVisible) {
        this.customNameVisible = customNameVisible;
    }

    public boolean isCustomNameVisible() {
        return customNameVisible;
    }

    public void setHelmet(ItemStack helmet) {
        this.helmet = helmet;
    }

    public ItemStack getHelmet() {
        return helmet;
    }

    public void setHeadPose(EulerAngle headPose) {
        this.headPose = headPose;
    }

    public EulerAngle getHeadPose() {
        return headPose;
    }

    /**
     * Moves the stand and returns true even after remove, unlike Bukkit, where teleporting a
     * removed entity returns false.
     */
    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    public Location getLocation() {
        return location.clone();
    }

    //Takes the stand out of its world
    public void remove() {
        location.getWorld().getEntities().remove(this);
        StandInServer.log("removed armor stand " + customName);
    }
}
