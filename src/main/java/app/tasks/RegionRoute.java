/*
 * Defines a fixed looping route of region-local waypoints on plane constants[1] of region
 * REGION_ID, and maps it onto the player's instanced world. The static block builds startPoint and
 * endPoint and then eight waypoints in route order, each with a flag in routeFlags. The first
 * waypoint has the same coordinates as endPoint. The instance methods find which waypoint the
 * player stands on, the next or upcoming one in the loop, or the nearest one, all converting
 * through toWorldPoint.
 */
package app.tasks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public class RegionRoute {
    /**
     * List order is route order. Stepping past the last waypoint wraps back to index 0.
     */
    private static final List<RegionPoint> waypoints;

    private static int[] constants;
    /**
     * Keyed by the same RegionPoint objects stored in waypoints, so a point taken from that list
     * always finds its flag.
     */
    private static final HashMap<RegionPoint, Boolean> routeFlags;
    private static final RegionPoint startPoint;
    public static final int REGION_ID;
    private static final RegionPoint endPoint;

    static
    {
        initConstants();
        REGION_ID = constants[0];
        // getRegionId reads constants[0], so initConstants must have run before these points are
        // built.
        startPoint = new RegionPoint(constants[5], constants[6], constants[1], getRegionId());
        endPoint = new RegionPoint(constants[7], constants[8], constants[1], getRegionId());
        routeFlags = new HashMap<>();
        waypoints = new ArrayList<>();

        // Populate waypoints and routeFlags
        addPoint(constants[7], constants[8], constants[4] != 0);
        // The only waypoint flagged true (constants[2] is 1). All the others use constants[4],
        // which is 9 & ~9 = 0.
        addPoint(constants[7], constants[9], constants[2] != 0);
        addPoint(constants[10], constants[11], constants[4] != 0);
        addPoint(constants[12], constants[11], constants[4] != 0);
        addPoint(constants[13], constants[14], constants[4] != 0);
        addPoint(constants[15], constants[16], constants[4] != 0);
        addPoint(constants[10], constants[16], constants[4] != 0);
        addPoint(constants[17], constants[16], constants[4] != 0);
    }

    private static void initConstants()
    {
        constants = new int[18];
        constants[0] = 11603;
        constants[1] = 2;
        constants[2] = 1;
        // -1 matches what List.indexOf returns when the point is absent.
        constants[3] = -1;
        // Evaluates to 0. It is read as false for flags and used as index 0 in getFirstWorldPoint.
        constants[4] = ((0x61 ^ 0x68) & ~(0x73 ^ 0x7A));
        constants[5] = (0x52 ^ 0x70 ^ (0x7d ^ 0x70));
        constants[6] = (0x2A ^ 0x63 ^ (0xf1 ^ 0xaa));
        constants[7] = (0xd2 ^ 0xc1 ^ (0x27 ^ 0x12));
        constants[8] = (0x3a ^ 0x36);
        constants[9] = (0x25 ^ 0x23);
        constants[10] = (0xf2 ^ 0x82 ^ (0x71 ^ 0x2f));
        constants[11] = (0x2f ^ 0x3f);
        constants[12] = (0x8a ^ 0xb1 ^ (0x48 ^ 0x40));
        constants[13] = (21 + 85 - -(15) + 42 ^ 79 + 3 - -(11) + 55);
        constants[14] = (0xcb ^ 0xc4);
        constants[15] = (0x2e ^ 0x1a);
        constants[16] = (0xb2 ^ 0xbb);
        constants[17] = (67 + 62 - 52 + 56 ^ 79 + 40 - 82 + 138);
    }

    public static int getRegionId() {
        return constants[0];
    }

    /**
     * Needs an exact tile match. Waypoints are checked in list order and the first match is
     * returned, so null means the player is on no route tile.
     */
    public RegionPoint getCurrentPoint() {
        WorldPoint playerLocation = Players.getLocal().getWorldLocation();

        for (RegionPoint wp : waypoints) {
            if (isTrue(playerLocation.equals(toWorldPoint(wp)) ? 1: 0)) {
                return wp;
            }
        }
        return isTrue(playerLocation.equals(toWorldPoint(endPoint)) ? 1: 0) ? endPoint : null;
    }

    public RegionPoint getNextPoint(RegionPoint currentPoint) {
        int index = waypoints.indexOf(currentPoint);
        if (isEqual(index, constants[3])) {
            return null;
        }
        // Wraps with modulo: with eight waypoints, index 7 leads to index 0.
        return waypoints.get((index + 1) % waypoints.size());
    }

    public WorldPoint getFirstWorldPoint() {
        return toWorldPoint(waypoints.get(constants[4]));
    }

    public WorldPoint getNearestWorldPoint() {
        WorldPoint playerLocation = Players.getLocal().getWorldLocation();
        WorldPoint closest = null;
        double closestDistance = Double.MAX_VALUE;

        for (RegionPoint wp : waypoints) {
            WorldPoint worldPoint = toWorldPoint(wp);
            double distance = worldPoint.distanceTo2DHypotenuse(playerLocation);
            if (isNegative(compareDistance(distance, closestDistance))) {
                closestDistance = distance;
                closest = worldPoint;
            }
        }
        return closest;
    }

    private static boolean isTrue(int cond) {
        return cond != 0;
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    public WorldPoint getStartWorldPoint() {
        return toWorldPoint(startPoint);
    }

    public WorldPoint getEndWorldPoint() {
        return toWorldPoint(endPoint);
    }

    public static boolean isPlayerAtEnd() {
        return Players.getLocal().getWorldLocation().equals(toWorldPoint(endPoint));
    }

    public boolean isCurrentFlagged() {
        RegionPoint currentPoint = getCurrentPoint();
        // Off-route, or on the endPoint object itself, the answer is false (constants[4]).
        if (!isNotNull(currentPoint) || isSame(currentPoint, endPoint)) {
            return constants[4] != 0;
        }
        // Unboxes the stored Boolean flag for the current waypoint.
        return routeFlags.get(currentPoint);
    }

    private static int compareDistance(double a, double b) {
        return a < b ? -1 : a == b ? 0 : 1;
    }

    public RegionPoint getUpcomingPoint() {
        if (isTrue(isPlayerAtEnd() ? 1 : 0)) {
            // From the end tile the route resumes at waypoint index 1, the one flagged true.
            return waypoints.get(constants[2]);
        }
        RegionPoint currentPoint = getCurrentPoint();
        int index = waypoints.indexOf(currentPoint);
        if (isEqual(index, constants[3])) {
            return null;
        }
        // Same wrap as getNextPoint: index plus constants[2] (1), modulo the list size.
        return waypoints.get((index + constants[2]) % waypoints.size());
    }

    private static boolean isSame(Object a, Object b) {
        return a == b;
    }

    private static boolean isNegative(int val) {
        return val < 0;
    }

    private static void addPoint(int x, int y, boolean flag) {
        RegionPoint point = new RegionPoint(x, y, constants[1], getRegionId());
        waypoints.add(point);
        routeFlags.put(point, flag);
    }

    // Picks the instance copy on the client's plane that is nearest to the player
    public static WorldPoint toWorldPoint(RegionPoint point) {
        Client client = Static.getClient();
        // A region point can map to several world copies. The stream keeps those on the client's
        // current plane and returns null if none remain.
        Collection<WorldPoint> instances = WorldPoint.toLocalInstance(client, point.toWorld());

        return instances.stream()
                .filter(instance -> isEqual(instance.getPlane(), client.getPlane()))
                .min(Comparator.comparingInt(instance -> instance.distanceTo(Players.getLocal())))
                .orElse(null);
    }
}
