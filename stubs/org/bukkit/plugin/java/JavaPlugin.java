// Stand-in for the Bukkit API: a plug-in with a data folder and a YAML config.yml in it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
    private File dataFolder;
    private FileConfiguration config;

    //Called by the stand-in server when it loads the plug-in
    public final void init(File dataFolder) {
        this.dataFolder = dataFolder;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    //Copies the config.yml of the jar into the data folder unless one is there
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) {
            return;
        }
        dataFolder.mkdirs();
        try (InputStream defaults = getClass().getResourceAsStream("/config.yml")) {
            Files.copy(defaults, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    //Reads config.yml from the data folder on first use
    public FileConfiguration getConfig() {
        if (config == null) {
            try (InputStream input = Files.newInputStream(new File(dataFolder, "config.yml").toPath())) {
                config = new FileConfiguration(new Yaml().load(input));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }
}
