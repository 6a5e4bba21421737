// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class NPCs
{
    public static List<NPC> getAll(Predicate<NPC> filter)
    {
        return Static.getClient().npcs.stream().filter(filter).toList();
    }

    public static NPC getNearest(Predicate<NPC> filter)
    {
        return Players.nearest(Static.getClient().npcs.stream().filter(filter), NPC::getWorldLocation);
    }

    public static NPC getNearest(int... ids)
    {
        return getNearest(npc -> Arrays.stream(ids).anyMatch(id -> id == npc.getId()));
    }

    public static NPC getNearest(String... names)
    {
        return getNearest(npc -> Arrays.asList(names).contains(npc.getName()));
    }
}
