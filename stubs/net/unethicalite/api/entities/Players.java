// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.function.Function;
import java.util.stream.Stream;

import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Players
{
    public static Player getLocal()
    {
        return Static.getClient().localPlayer;
    }

    /** The entity nearest to the local player, or null. */
    static <T> T nearest(Stream<T> entities, Function<T, WorldPoint> location)
    {
        WorldPoint here = getLocal().getWorldLocation();
        return entities.min(Comparator.comparingInt(entity -> location.apply(entity).distanceTo(here))).orElse(null);
    }
}
