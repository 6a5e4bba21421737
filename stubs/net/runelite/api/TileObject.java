// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package net.runelite.api;

import lombok.Value;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Value
public class TileObject
{
    int id;
    String name;
    WorldPoint worldLocation;

    public void interact(String action)
    {
        Static.getClient().send("interact object " + id);
    }

    public void interact(int action)
    {
        interact("");
    }
}
