// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package net.runelite.api;

import lombok.Getter;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileItem
{
    @Getter
    public int id;
    @Getter
    public String name;
    @Getter
    public int quantity;
    public WorldPoint location;
    @Getter
    public boolean stackable;

    public TileItem(int id, String name, int quantity, WorldPoint location)
    {
        this.id = id;
        this.name = name;
        this.quantity = quantity;
        this.location = location;
    }

    public WorldPoint getWorldLocation()
    {
        return location;
    }

    public void interact(String action)
    {
        Static.getClient().send("interact tile item " + id);
    }
}
