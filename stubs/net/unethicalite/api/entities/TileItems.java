// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public class TileItems
{
    public static List<TileItem> getAll(Predicate<TileItem> filter)
    {
        return Static.getClient().groundItems.stream().filter(filter).toList();
    }
}
