package AlvoBex;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;

/**
 * Robots keyed by name in a static map shared by every handler instance.
 */
public class RobotHandler {
    //Map that contains all the robots
    private static Map<String, Robot> robotList = new HashMap<>();

    //Loads all the robots
    public RobotHandler() {
        for (String robotName : Main.getInstance().getConfiguration().getRobots()) {
            // Each robot spawns immediately at its configured location and starts its tasks.
            addRobot(robotName);
        }
    }

    //Adds the provided robot to the map
    public void addRobot(String name) {
        Location robotLocation = Main.getInstance().getConfiguration().getRobotLocation(name);
        Robot robot = new Robot(robotLocation, name);
        robotList.put(name, robot);
    }

    //Removes the provided robot from the map
    public void removeRobot(String name) {
        // Unknown names are ignored.
        if (robotList.containsKey(name)) {
            Robot robot = robotList.get(name);
            robot.remove();
            robotList.remove(name);
        }
    }
}
