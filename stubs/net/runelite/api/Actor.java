// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package net.runelite.api;

import lombok.Getter;

import net.runelite.api.coords.WorldPoint;

public abstract class Actor
{
    public WorldPoint location;
    @Getter
    public int animation = -1;
    @Getter
    public Actor interacting;

    public WorldPoint getWorldLocation()
    {
        return location;
    }

    public int distanceTo(WorldPoint point)
    {
        return location.distanceTo(point);
    }

    public int distanceTo(Actor other)
    {
        return distanceTo(other.getWorldLocation());
    }
}
