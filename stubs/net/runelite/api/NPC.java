// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package net.runelite.api;

import lombok.Getter;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class NPC extends Actor
{
    @Getter
    public int id;
    @Getter
    public String name;
    @Getter
    public boolean dead;
    public int size = 1;

    public NPC(int id, String name, WorldPoint location)
    {
        this.id = id;
        this.name = name;
        this.location = location;
    }

    public WorldArea getWorldArea()
    {
        return new WorldArea(location.getX(), location.getY(), size, size, location.getPlane());
    }

    /**
     * Ignores the action and only logs the id; the client performs that option.
     */
    public void interact(String action)
    {
        Static.getClient().send("interact npc " + id);
    }
}
