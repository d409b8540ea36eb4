package AlvoBex;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    //Plugin instance
    private static Main instance;

    //Plugin configuration and robots
    private Configuration configuration;
    private RobotHandler robotHandler;

    //Loads the configuration and spawns every configured robot
    public void onEnable() {
        instance = this;
        saveDefaultConfig();
        configuration = new Configuration(getConfig());
        robotHandler = new RobotHandler();
    }

    //Removes every configured robot, so that no armor stand or task is left behind
    public void onDisable() {
        for (String robotName : configuration.getRobots()) {
            robotHandler.removeRobot(robotName);
        }
    }

    public static Main getInstance() {
        return instance;
    }

    public Configuration getConfiguration() {
        return configuration;
    }
}
