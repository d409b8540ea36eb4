package AlvoBex;

import ParticleAPI.EnumParticle;
import ParticleAPI.Particle;

import io.netty.util.internal.ThreadLocalRandom;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.CropState;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockState;
import org.bukkit.block.data.Ageable;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.ArmorStand;
import org.bukkit.material.Crops;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.EulerAngle;
import org.bukkit.util.Vector;

/**
 * One floating armor stand per robot name; four repeating tasks share the fields below and all run
 * on the main server thread.
 */
public class Robot {
    //Defined properties
    private String name;
    /**
     * Starts at the spawn location; while idle, the float task rewrites it each run with the
     * current bob height, and the return flight aims at it.
     */
    private Location defaultLocation = null;
    /**
     * The block being flown to or worked on; null while idle or while the head aims back at
     * defaultLocation.
     */
    private Location blockLocation = null;
    /**
     * Shared switch: false lets the float task bob and spin the stand, true makes it only aim the
     * head.
     */
    private boolean working;

    //Robot properties
    private ArmorStand armorStand;

    //Robot tasks
    private BukkitTask updateTask;
    private BukkitTask checkTask;
    private BukkitTask particleTask;
    private BukkitTask floatTask;

    //Server version id
    private int versionId = Integer.parseInt(Bukkit.getBukkitVersion().split("-")[0].replace(".", "#").split("#")[1]);

    //List of locations for the robot to use
    private List<Location> blockLocations = new ArrayList<Location>();

    /**
     * Spawns the stand at once and starts the float, particle (every 5 ticks), check (every 20
     * ticks) and update (every tick) tasks; they run until remove().
     */
    public Robot(Location location, String name) {
        defaultLocation = location;
        this.name = name;
        this.working = false;

        //Initialize particle
        Particle particle = new Particle();

        //Create armor stand
        this.armorStand = location.getWorld().spawn(location, ArmorStand.class);

        //Set properties
        armorStand.setVisible(false);
        // A marker stand has no collision and a tiny hitbox, so players do not bump into it.
        armorStand.setMarker(true);
        armorStand.setSmall(true);
        // Without gravity the teleported heights hold between runs.
        armorStand.setGravity(false);
        armorStand.setArms(true);
        // Keeps the stand loaded when no player is near, since every task keeps referencing it.
        armorStand.setRemoveWhenFarAway(false);
        armorStand.setCustomName("§cAlvoBex: §e" + name);
        armorStand.setCustomNameVisible(false);
        armorStand.setHelmet(ItemStackUtils.getTexturedItem(1, "",
                Main.getInstance().getConfiguration().getMessage("RobotSettings.Texture")));

        //Defines the float task
        floatTask = new BukkitRunnable() {
            //Robot properties
            double maxY = 0.25;
            double minY = -0.25;
            double internalY = 0;
            // Bob height is tracked apart from the stand's own Y, and X and Z are always taken
            // from the spawn location.
            double currentY = location.getY();
            boolean floating = false;

            //Define the speed properties
            int speedAreaMin = 50;
            int speedAreaMax = 100;
            // Spin cycle of 150 runs: at speed 0 the multiplier drops 0.2→0.1, rises by 0.1 at
            // 50,60,…,100 to the 0.7 cap, falls at 110–140 to 0.3, then 0.2 at the next 0 and 0.1
            // from 10 on.
            int currentSpeed = 0;
            // Radians added to the head's yaw each run.
            double currentMultiplier = 0.2;

            //Runs the float task
            public void run() {
                //Checks if the robot is working or not
                if (!working) {
                    //Checks the current speed to see if it has to be increased or decreased
                    if (currentSpeed >= speedAreaMin && currentSpeed <= speedAreaMax) {
                        //Changes the current multiplier when the current speed matches the rate
                        if (currentSpeed % 10 == 0) {
                            currentMultiplier += 0.1;
                        }
                        //Checks if the current multiplier has exceeded its max limit
                        if (currentMultiplier >= 0.7) {
                            currentMultiplier = 0.7;
                        }
                    } else {
                        //Changes the current multiplier when the current speed matches the rate
                        if (currentSpeed % 10 == 0) {
                            currentMultiplier -= 0.1;
                        }
                        //Checks if the current multiplier has exceeded its min limit
                        if (currentMultiplier <= 0.1) {
                            currentMultiplier = 0.1;
                        }
                    }
                    //Increases the current speed by 1
                    currentSpeed += 1;
                    // Wrapping at 150 makes the 50–100 fast window repeat.
                    if (currentSpeed == (speedAreaMax + 50)) {
                        currentSpeed = 0;
                    }
                    //Rotates the robot to the next angle with the current multiplier
                    armorStand.setHeadPose(new EulerAngle(0, armorStand.getHeadPose().getY() + currentMultiplier, 0));

                    //Changes the robots location
                    if (floating) {
                        // Steps of 0.025 against limits of ±0.25 take about 10 runs from the
                        // centre to a limit and about 20 between limits; floating starts false, so
                        // the first move is down.
                        currentY += 0.025;
                        internalY += 0.025;
                        if (internalY >= maxY) {
                            floating = false;
                        }
                    } else {
                        currentY -= 0.025;
                        internalY -= 0.025;
                        if (internalY <= minY) {
                            floating = true;
                        }
                    }
                    Location after = new Location(location.getWorld(), location.getX(), currentY, location.getZ());
                    // The return flight later targets this value, so it ends at the height the
                    // stand last bobbed to.
                    defaultLocation = after;
                    armorStand.teleport(after);
                } else {
                    //Checks if robot is grabbing a block
                    if (blockLocation != null) {
                        //Rotates towards the next block
                        armorStand.setHeadPose(getAngle(blockLocation.clone().add(0.5, 0, 0.5).
                                subtract(armorStand.getLocation())));
                    } else {
                        //Checks if the robot is still working
                        if (working) {
                            //Rotates towards the default location
                            armorStand.setHeadPose(getAngle(defaultLocation.clone().add(0.5, 0, 0.5).
                                    subtract(armorStand.getLocation())));
                        }
                    }
                }
            }
        }.runTaskTimer(Main.getInstance(), 0, 0);

        //Defines the particle task
        particleTask = new BukkitRunnable() {
            // CLOUD puff at the stand's position, sent to every online player.
            public void run() {
                //Spawn particle at the robot's location
                particle.sendParticle(Bukkit.getOnlinePlayers(), EnumParticle.CLOUD, true,
                        (float) armorStand.getLocation().getX(), (float) armorStand.getLocation().getY(),
                        (float) armorStand.getLocation().getZ(), 0, 0, 0, 0, 1);
            }
        }.runTaskTimer(Main.getInstance(), 5, 5);

        //Defines the location checker task
        checkTask = new BukkitRunnable() {
            // Queues each linked location whose block no longer matches its stored type and legacy
            // data; contains() keeps each location queued at most once, and a location removed
            // after repair is queued again while it still differs.
            public void run() {
                //Goes through every saved location
                for (Location linkedLocation : Main.getInstance().getConfiguration().getLinkedLocations(name)) {
                    //Gets the saved location material and data
                    Material material = Main.getInstance().getConfiguration().getLinkedBlockType(linkedLocation, name);
                    int dataId = Main.getInstance().getConfiguration().getLinkedBlockDataId(linkedLocation, name);
                    //Gets the block at the saved location material and data
                    Material blockMaterial = linkedLocation.getBlock().getType();
                    // Legacy data value, compared with the stored dataId.
                    int blockDataId = linkedLocation.getBlock().getData();

                    //Checks if the block location doesn't match the saved data and if the block locations list doesn't
                    //contain the saved location
                    if (!(material.equals(blockMaterial) && dataId == blockDataId) &&
                            !blockLocations.contains(linkedLocation)) {
                        //Adds the linked location to the block locations list
                        blockLocations.add(linkedLocation);
                    }
                }
            }
        }.runTaskTimer(Main.getInstance(), 20, 20);

        //Defines the main task
        updateTask = new BukkitRunnable() {
            //Move task properties
            Location usedLocation = null;
            // finalLocation is the current flight target; usedLocation is only checked for null
            // and is non-null while a trip is planned or running.
            Location finalLocation = null;
            Location flyLocation = null;
            // lastFly marks the current trip as the return to defaultLocation.
            boolean lastFly = false;
            // locationList is the precomputed path, one point per run; currentId is the next
            // point, waitId the runs spent at the target.
            List<Location> locationList = new ArrayList<>();
            int currentId = 0;
            int waitId = 0;

            //Called to run the main task
            public void run() {
                //Checks if the robot is grabbing blocks
                if (!blockLocations.isEmpty()) {
                    // A newly queued block also clears lastFly, so reaching home then does not end
                    // the working state.
                    working = true;
                    lastFly = false;
                }
                //Checks if there is no current location to get to
                if (usedLocation == null) {
                    // Idle run: clear all trip state before choosing the next trip.
                    blockLocation = null;
                    flyLocation = null;
                    finalLocation = null;
                    locationList = new ArrayList<>();
                    currentId = 0;
                    //Checks if all pending blocks have been grabbed
                    if (blockLocations.isEmpty() && !lastFly && working) {
                        // Queue just emptied after work: fly home once; lastFly stops this from
                        // repeating.
                        lastFly = true;
                        finalLocation = defaultLocation;
                        usedLocation = armorStand.getLocation();
                    }
                    //Checks if there are blocks that need to be grabbed
                    if (!blockLocations.isEmpty()) {
                        //Gets a random block to grab
                        blockLocation = blockLocations.get(ThreadLocalRandom.current().nextInt(blockLocations.size()));
                        //Prepares the next fly location and used location
                        finalLocation = blockLocation.clone().add(0, 2, 0);
                        // The path is built on the next run, starting from wherever the stand is
                        // then.
                        usedLocation = armorStand.getLocation();
                    } else {
                        //Checks if the used location is not set
                        if (usedLocation == null) {
                            // Only reached with nothing queued and no return trip started.
                            working = false;
                        }
                    }
                } else {
                    //Checks if the current id matches the list size
                    if (currentId == locationList.size()) {
                        //Checks if the current id is the initial id
                        if (currentId == 0) {
                            //Gets the current location of the robot
                            Location currentLocation = armorStand.getLocation();
                            //Get the locations distance
                            double maxDistance = currentLocation.distance(lastFly ? finalLocation.clone() :
                                    finalLocation.clone().add(0.5, 0, 0.5));
                            //Gets the fly speed of the robot
                            double flySpeed = lastFly ? Main.getInstance().getConfiguration().
                                    getDouble("RobotSettings.FlySpeed.Last") :
                                    Main.getInstance().getConfiguration().getDouble("RobotSettings.FlySpeed.Pending");

                            //Gets the direction between the current and final locations
                            Vector vector = getVector(currentLocation.clone(), lastFly ? finalLocation.clone() :
                                    finalLocation.clone().add(0.5, 0, 0.5));

                            //Loops certain points between the current and final locations
                            double distance = 0;
                            // Points every flySpeed blocks from the start, start included; e.g. 5
                            // blocks at 0.5 gives 11 points from 0 to 5. The last point can fall
                            // short of the target by less than flySpeed. flySpeed must be above
                            // zero for this loop to end. Block targets are offset to the centre,
                            // the home target is not.
                            while (distance <= maxDistance) {
                                //Gets the point location
                                Location pointLocation =
                                        currentLocation.clone().add(vector.clone().normalize().multiply(distance));
                                //Adds the location to the list
                                locationList.add(pointLocation);
                                //Increases the distance
                                distance += flySpeed;
                            }
                        } else {
                            //Checks if the final location is not the default one
                            if (!finalLocation.equals(defaultLocation)) {
                                //Checks if the block location is not null
                                if(blockLocation != null) {
                                    //Gets the current location of the robot
                                    Location currentLocation = armorStand.getLocation();
                                    //Get the locations distance
                                    double maxDistance = currentLocation.distance(blockLocation.clone().add(0.5, 0, 0.5));
                                    //Gets the spacing between the particles
                                    double particleSpacing = 0.5;

                                    //Gets the direction between the current and block locations
                                    Vector vector = getVector(currentLocation.clone(),
                                            blockLocation.clone().add(0.5, 0, 0.5));

                                    //Loops certain points between the current and block locations
                                    double distance = 0;
                                    // Beam of SPELL_MOB particles every 0.5 blocks from the stand
                                    // to the block centre, redrawn on every waiting run.
                                    while (distance <= maxDistance) {
                                        //Gets the point location
                                        Location pointLocation =
                                                currentLocation.clone().add(vector.clone().normalize().multiply(distance));
                                        //Adds the particle
                                        particle.sendParticle(Bukkit.getOnlinePlayers(),
                                                EnumParticle.SPELL_MOB, true, (float) pointLocation.getX(),
                                                (float) pointLocation.getY(), (float) pointLocation.getZ(),
                                                0, 0, 0, 0, 1);
                                        //Increases the distance
                                        distance += particleSpacing;
                                    }
                                    // The block is replaced only on the first waiting run.
                                    if (waitId == 0) {
                                        updateBlock(blockLocation);
                                        //Removes the processed block
                                        if (blockLocations.contains(blockLocation)) {
                                            // Removed even when updateBlock printed an exception;
                                            // the check task queues the location again while it
                                            // still differs.
                                            blockLocations.remove(blockLocation);
                                        }
                                    }
                                }
                            }
                            //Adds a pause of a few ticks after robot has reached the final location
                            waitId += 1;
                            // Arriving home ends the working state at once, so the float task
                            // resumes during the pause.
                            if (lastFly) {
                                lastFly = false;
                                working = false;
                            }
                            // waitId is already 1 at the first comparison, so WaitTicks must be at
                            // least 1 to end the pause.
                            if (waitId == Main.getInstance().getConfiguration().
                                    getInteger("RobotSettings.WaitTicks")) {
                                usedLocation = null;
                                waitId = 0;
                                currentId = 0;
                                locationList.clear();
                            }
                        }
                    } else {
                        //Gets the next location at the current id
                        Location nextLocation = locationList.get(currentId);
                        //Changes the current id to +1
                        currentId += 1;
                        // currentId never passes the list size; reaching it marks arrival on the
                        // next run.
                        if (currentId > locationList.size()) {
                            currentId = locationList.size();
                        }
                        //Teleports the robot to the next location at the current id
                        armorStand.teleport(nextLocation);
                    }
                }
            }
        }.runTaskTimer(Main.getInstance(), 1, 1);
    }

    //Calculates the euler angle for a direction
    private EulerAngle getAngle(Location dir) {
        // dir is a relative offset, not a position; xz is its horizontal length.
        double xz = Math.sqrt(dir.getX() * dir.getX() + dir.getZ() * dir.getZ());
        // Horizontal dir gives pitch 0; straight down (0,-1,0) gives π/2.
        double pitch = Math.atan2(xz, dir.getY()) - Math.PI / 2;
        // Example: dir along +Z gives yaw π, along +X gives π/2.
        double yaw = -Math.atan2(dir.getX(), dir.getZ()) + Math.PI;

        return new EulerAngle(pitch, yaw, 0);
    }

    //Calculates the vector between two locations
    private Vector getVector(Location loc1, Location loc2) {
        // Not normalised; its length equals the distance between the two locations.
        return new Vector(loc2.getX() - loc1.getX(), loc2.getY() - loc1.getY(), loc2.getZ() - loc1.getZ());
    }

    //Removes the robot and its residual tasks
    public void remove() {
        // Tasks are cancelled before the stand is removed, so none of them moves or aims it
        // afterwards.
        updateTask.cancel();
        particleTask.cancel();
        floatTask.cancel();
        checkTask.cancel();
        armorStand.remove();
    }

    //Updates a block when the robot reached the location
    private void updateBlock(Location linkedLocation) {
        //Gets the linked location material and data
        Material material = Main.getInstance().getConfiguration().getLinkedBlockType(linkedLocation, name);
        // versionId is the minor part of the Bukkit version, e.g. 16 for "1.16.5-R0.1-SNAPSHOT";
        // 13 and up use BlockData, older versions the reflective call. (byte) dataId keeps only
        // the low 8 bits.
        int dataId = Main.getInstance().getConfiguration().getLinkedBlockDataId(linkedLocation, name);

        //Checks the server version to determine the block replacement
        if (versionId >= 13) {
            //Updates the block with the legacy material, id and data
            linkedLocation.getBlock().setBlockData(Bukkit.getUnsafe().fromLegacy(material, (byte) dataId));

            //Gets the blocks data
            BlockData blockData = linkedLocation.getBlock().getBlockData();
            //Checks if the blocks data is an instance of Ageable and if the material is wheat related
            if (blockData instanceof Ageable && (material.name().equals("WHEAT") ||
                    material.name().equals("LEGACY_WHEAT") || (material.name().equals("LEGACY_CROPS") && dataId == 7) ||
                    (material.name().equals("CROPS") && dataId == 7) )) {
                //Cast the blocks data to an Ageable instance
                Ageable ageable = (Ageable) blockData;
                //Sets the age to its maximum
                ageable.setAge(ageable.getMaximumAge());
                //Updates the block using the Ageable data
                linkedLocation.getBlock().setBlockData(ageable);
            }
        } else {
            // setTypeIdAndData is reached by reflection because newer APIs lack it; true applies
            // physics.
            try {
                //Invokes the method to update the block
                linkedLocation.getBlock().getClass()
                        .getMethod("setTypeIdAndData", int.class, byte.class, boolean.class)
                        .invoke(linkedLocation.getBlock(), Material.valueOf(material.name()).getId(), (byte) dataId, true);

                //Checks if the block data is an instance of Crops and if the material is wheat related
                if (linkedLocation.getBlock().getState().getData() instanceof Crops && (material.name().equals("WHEAT") ||
                        material.name().equals("LEGACY_WHEAT") || (material.name().equals("LEGACY_CROPS") && dataId == 7) ||
                        (material.name().equals("CROPS") && dataId == 7) )) {
                    //Casts the block data to a Crops instance
                    Crops crops = (Crops) linkedLocation.getBlock().getState().getData();
                    //Sets the state to RIPE
                    crops.setState(CropState.RIPE);
                    //Updates the block using the Crops
                    BlockState state = linkedLocation.getBlock().getState();
                    // update(true) writes the ripe state even if the block type changed in
                    // between.
                    state.setData(crops);
                    state.update(true);
                }
            } catch (Exception e) {
                // Failures are only printed; the caller still drops the location from the queue.
                e.printStackTrace();
            }
        }
    }
}
