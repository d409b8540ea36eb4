package AlvoBex;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Reads config.yml: a robot under Robots.<name> has its Location (World, X, Y, Z) and its
 * LinkedBlocks, each keyed by the block's "x,y,z" in the robot's world with its Material and Data.
 */
public class Configuration {
    private FileConfiguration config;

    public Configuration(FileConfiguration config) {
        this.config = config;
    }

    //Gets the text at the path
    public String getMessage(String path) {
        return config.getString(path);
    }

    public double getDouble(String path) {
        return config.getDouble(path);
    }

    public int getInteger(String path) {
        return config.getInt(path);
    }

    //Gets the names of all the robots
    public Set<String> getRobots() {
        ConfigurationSection robots = config.getConfigurationSection("Robots");
        return robots == null ? new HashSet<>() : robots.getKeys(false);
    }

    //Gets the location the robot spawns at
    public Location getRobotLocation(String name) {
        String path = "Robots." + name + ".Location.";
        return new Location(Bukkit.getWorld(config.getString(path + "World")), config.getDouble(path + "X"),
                config.getDouble(path + "Y"), config.getDouble(path + "Z"));
    }

    //Gets the locations of the robot's linked blocks
    public List<Location> getLinkedLocations(String name) {
        List<Location> linkedLocations = new ArrayList<>();
        ConfigurationSection linkedBlocks = config.getConfigurationSection("Robots." + name + ".LinkedBlocks");
        if (linkedBlocks != null) {
            World world = getRobotLocation(name).getWorld();
            for (String position : linkedBlocks.getKeys(false)) {
                String[] xyz = position.split(",");
                linkedLocations.add(new Location(world, Integer.parseInt(xyz[0]), Integer.parseInt(xyz[1]),
                        Integer.parseInt(xyz[2])));
            }
        }
        return linkedLocations;
    }

    //Gets the material the linked block should hold
    public Material getLinkedBlockType(Location location, String name) {
        return Material.valueOf(config.getString(getLinkedPath(location, name) + "Material"));
    }

    //Gets the legacy data value the linked block should hold
    public int getLinkedBlockDataId(Location location, String name) {
        return config.getInt(getLinkedPath(location, name) + "Data");
    }

    //Gets the config path of a linked block
    private String getLinkedPath(Location location, String name) {
        return "Robots." + name + ".LinkedBlocks." + (int) location.getX() + "," + (int) location.getY() + ","
                + (int) location.getZ() + ".";
    }
}
