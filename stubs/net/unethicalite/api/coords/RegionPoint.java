// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package net.unethicalite.api.coords;

import lombok.Value;

import net.runelite.api.coords.WorldPoint;

/** A tile by its map region (64 x 64 tiles) and its place inside it. */
@Value
public class RegionPoint
{
    int x;
    int y;
    int plane;
    int regionId;

    public static RegionPoint fromWorld(WorldPoint point)
    {
        int regionId = (point.getX() >> 6) << 8 | (point.getY() >> 6);
        return new RegionPoint(point.getX() & 63, point.getY() & 63, point.getPlane(), regionId);
    }

    public WorldPoint toWorld()
    {
        return new WorldPoint(((regionId >> 8) << 6) + x, ((regionId & 255) << 6) + y, plane);
    }
}
