// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package net.runelite.api.coords;

import java.util.Collection;
import java.util.List;

import lombok.Value;

import net.runelite.api.Actor;
import net.runelite.api.Client;

@Value
public class WorldPoint
{
    int x;
    int y;
    int plane;

    public WorldPoint dx(int dx)
    {
        return new WorldPoint(x + dx, y, plane);
    }

    public WorldPoint dy(int dy)
    {
        return new WorldPoint(x, y + dy, plane);
    }

    /** Tiles apart on the larger axis; Integer.MAX_VALUE on another plane. */
    public int distanceTo(WorldPoint other)
    {
        if (other.plane != plane)
        {
            return Integer.MAX_VALUE;
        }
        return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
    }

    public int distanceTo(Actor actor)
    {
        return distanceTo(actor.getWorldLocation());
    }

    public double distanceTo2DHypotenuse(WorldPoint other)
    {
        return Math.hypot(other.x - x, other.y - y);
    }

    public double distanceToHypotenuse(WorldPoint other)
    {
        return other.plane != plane ? Integer.MAX_VALUE : distanceTo2DHypotenuse(other);
    }

    /** The stand-in world has no instances: a point's only local copy is itself. */
    public static Collection<WorldPoint> toLocalInstance(Client client, WorldPoint point)
    {
        return List.of(point);
    }
}
