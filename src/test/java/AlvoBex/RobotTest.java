/*
 * Runs the plug-in end to end on StandInServer: start writes config.yml and loads the plug-in,
 * then each test advances ticks and asserts on armor stands, blocks and particle counts in world.
 * load clears the worlds and players and resets the scheduler, so each test must call start before
 * it uses the helpers.
 */
package AlvoBex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.StandInServer;
import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

//Each test starts the plug-in on the stand-in server with its own config.yml
class RobotTest {
    /**
     * A fresh folder for each test serves as the plugins folder, so no config.yml carries over
     * from one test to the next.
     */
    @TempDir
    File plugins;

    //Writes config.yml with the robots' YAML and loads the plug-in as the server does
    private Main start(String robots) throws Exception {
        // The data folder must match the name in plugin.yml, since StandInServer.load builds the
        // folder as plugins/<name>.
        File folder = new File(plugins, "AlvoBex");
        folder.mkdirs();
        // Texture abc is what startSpawnsEachRobotsStand later finds in each helmet's skin URL.
        String settings = "RobotSettings:\n  Texture: abc\n  FlySpeed: {Pending: 0.5, Last: 0.5}\n  WaitTicks: 5\n";
        // With robots empty, this gives a bare Robots key whose value is null, so
        // getConfigurationSection returns null and getRobots yields an empty set.
        Files.write(new File(folder, "config.yml").toPath(), (settings + "Robots:\n" + robots).getBytes());
        return (Main) StandInServer.load(plugins);
    }

    //A robot at (x, 70, 0.5) in "world" with its linked blocks in YAML flow style
    private static String robot(String name, double x, String linkedBlocks) {
        // For example, robot("a", 0.5, "") gives a Location at 0.5,70,0.5 and an empty
        // LinkedBlocks map. Keys such as '4,64,3' are quoted, so YAML keeps each as one string for
        // Configuration to split on commas.
        return "  " + name + ":\n    Location: {World: world, X: " + x + ", Y: 70, Z: 0.5}\n"
                + "    LinkedBlocks: {" + linkedBlocks + "}\n";
    }

    private static Block block(int x, int y, int z) {
        return Bukkit.getWorld("world").getBlockAt(x, y, z);
    }

    private static String state(Block block) {
        return block.getType() + ":" + block.getData();
    }

    private static void set(Block block, Material material, int data) {
        block.setBlockData(Bukkit.getUnsafe().fromLegacy(material, (byte) data));
    }

    private static List<ArmorStand> stands() {
        // This is the live list in spawn order; it shrinks when a stand is removed, so later
        // indexes shift.
        return Bukkit.getWorld("world").getEntities();
    }

    private static int sent(Particle particle) {
        Player player = Bukkit.getOnlinePlayers().iterator().next();
        // Reads the only player, Steve, whom load adds; a particle kind never sent counts as 0.
        return player.getParticlesSent().getOrDefault(particle, 0);
    }

    @Test
    void startSpawnsEachRobotsStand() throws Exception {
        start(robot("a", 0.5, "") + robot("b", 10.5, ""));
        assertEquals(2, stands().size());
        for (int i = 0; i < 2; i++) {
            ArmorStand stand = stands().get(i);
            assertEquals(new Location(Bukkit.getWorld("world"), i * 10 + 0.5, 70, 0.5), stand.getLocation());
            assertFalse(stand.isVisible() || stand.hasGravity() || stand.getRemoveWhenFarAway()
                    || stand.isCustomNameVisible());
            assertTrue(stand.isSmall() && stand.isMarker() && stand.hasArms());
            assertEquals("§cAlvoBex: §e" + (i == 0 ? "a" : "b"), stand.getCustomName());
            assertEquals(Material.PLAYER_HEAD, stand.getHelmet().getType());
            assertEquals("http://textures.minecraft.net/texture/abc", ((SkullMeta) stand.getHelmet().getItemMeta())
                    .getOwnerProfile().getTextures().getSkin().toString());
        }
    }

    @Test
    void idleRobotFloatsAndSpinsAtItsSpot() throws Exception {
        // The linked block holds what was stored, so the robot never leaves.
        start(robot("a", 0.5, "'4,64,3': {Material: STONE, Data: 0}"));
        set(block(4, 64, 3), Material.STONE, 0);
        double minY = 70;
        double maxY = 70;
        for (int tick = 0; tick < 200; tick++) {
            StandInServer.tick(1);
            Location location = stands().get(0).getLocation();
            assertEquals(0.5, location.getX());
            assertEquals(0.5, location.getZ());
            minY = Math.min(minY, location.getY());
            maxY = Math.max(maxY, location.getY());
        }
        // Floating-point steps of 0.025 can pass the 0.25 limits by one step.
        assertTrue(minY >= 70 - 0.276 && maxY <= 70 + 0.276 && maxY - minY > 0.4, minY + " to " + maxY);
        assertNotEquals(0, stands().get(0).getHeadPose().getY());
    }

    @Test
    void playerIsSentACloudEveryFiveTicks() throws Exception {
        start(robot("a", 0.5, ""));
        StandInServer.tick(100);
        // Counts are the summed amounts received, so 20 over 100 ticks fits one cloud of amount 1
        // every five ticks.
        assertEquals(20, sent(Particle.CLOUD));
    }

    @Test
    void robotPutsBackChangedBlocksAndFliesHome() throws Exception {
        start(robot("a", 0.5, "'4,64,3': {Material: WHEAT, Data: 7}, '-2,64,5': {Material: STONE, Data: 0}"));
        StandInServer.tick(300);
        assertEquals("WHEAT:7", state(block(4, 64, 3)));
        assertEquals("STONE:0", state(block(-2, 64, 5)));
        assertTrue(sent(Particle.SPELL_MOB) > 0);
        Location home = stands().get(0).getLocation();
        assertEquals(0.5, home.getX());
        assertEquals(0.5, home.getZ());
        assertTrue(Math.abs(home.getY() - 70) <= 0.276);
        StandInServer.tick(1);
        // One tick later the stand has moved, so it is floating again at home rather than stopped.
        assertNotEquals(home, stands().get(0).getLocation());
        // Broken again later, the block is put back again.
        set(block(-2, 64, 5), Material.AIR, 0);
        StandInServer.tick(200);
        assertEquals("STONE:0", state(block(-2, 64, 5)));
    }

    @Test
    void robotPutsBackBlocksOnPre113ServerWithCropsRipe() throws Exception {
        // Bukkit.getBukkitVersion returns this property here, so the plug-in sees a 1.12.2 server.
        System.setProperty("bukkit.version", "1.12.2-R0.1-SNAPSHOT");
        PrintStream console = System.out;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        System.setOut(new PrintStream(output));
        try {
            start(robot("a", 0.5, "'4,64,3': {Material: WHEAT, Data: 3}"));
            StandInServer.tick(200);
        } finally {
            // Restored in finally, so later tests get the console and the default 1.18.2 version
            // even if start throws.
            System.setOut(console);
            System.clearProperty("bukkit.version");
        }
        // The stand-in server prints the call behind each block change.
        assertTrue(output.toString().contains("4,64,3: AIR:0 -> WHEAT:3 by setTypeIdAndData"));
        // The config stored data 3, yet the block ends at data 7, the ripe crop the test name asks
        // for.
        assertEquals("WHEAT:7", state(block(4, 64, 3)));
    }

    @Test
    void checkPutsBackABlockWhoseDataDiffers() throws Exception {
        start(robot("a", 0.5, "'4,64,3': {Material: WHEAT, Data: 7}"));
        set(block(4, 64, 3), Material.WHEAT, 3);
        StandInServer.tick(200);
        assertEquals("WHEAT:7", state(block(4, 64, 3)));
    }

    @Test
    void removeRobotStopsItsStandAndTasks() throws Exception {
        Main main = start(robot("a", 0.5, "'4,64,3': {Material: STONE, Data: 0}") + robot("b", 10.5, "")
                + robot("c", 20.5, ""));
        // At tick 20 the check queued a's block and a set off for it; b floats idle.
        StandInServer.tick(21);
        // robotHandler is private and Main has no getter for it, so the test reads the field by
        // reflection.
        Field field = Main.class.getDeclaredField("robotHandler");
        field.setAccessible(true);
        RobotHandler robotHandler = (RobotHandler) field.get(main);
        // Copied, because removeRobot takes stands out of the live entity list.
        List<ArmorStand> removed = new ArrayList<>(stands().subList(0, 2));
        // These positions are taken before removal, to show later that the removed stands never
        // move again.
        List<Location> locations = Arrays.asList(removed.get(0).getLocation(), removed.get(1).getLocation());
        robotHandler.removeRobot("a");
        robotHandler.removeRobot("b");
        // A name with no robot must do nothing; c's stand is still the one left.
        robotHandler.removeRobot("nobody");
        assertEquals(1, stands().size());
        assertEquals("§cAlvoBex: §ec", stands().get(0).getCustomName());
        int clouds = sent(Particle.CLOUD);
        StandInServer.tick(100);
        assertEquals("AIR:0", state(block(4, 64, 3)));
        assertEquals(locations, Arrays.asList(removed.get(0).getLocation(), removed.get(1).getLocation()));
        // Only c's particle task goes on.
        assertEquals(clouds + 20, sent(Particle.CLOUD));
        // onDisable removes every configured robot, a and b again and then c, which leaves no
        // stand.
        main.onDisable();
        assertTrue(stands().isEmpty());
    }

    @Test
    void configWithoutRobotsStartsNone() throws Exception {
        start("");
        StandInServer.tick(40);
        assertTrue(stands().isEmpty());
        // The default config.yml is written on first start and has an empty Robots section.
        StandInServer.load(new File(plugins, "fresh"));
        StandInServer.tick(40);
        assertTrue(new File(plugins, "fresh/AlvoBex/config.yml").exists());
        assertTrue(stands().isEmpty());
    }
}
