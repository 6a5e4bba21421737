// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package net.unethicalite.api.game;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Predicate;

import net.runelite.api.World;
import net.unethicalite.client.Static;

public class Worlds
{
    /** A random world among those that match, or null. */
    public static World getRandom(Predicate<World> filter)
    {
        List<World> worlds = Static.getClient().worlds.stream().filter(filter).toList();
        return worlds.isEmpty() ? null : worlds.get(ThreadLocalRandom.current().nextInt(worlds.size()));
    }

    public static void hopTo(World world)
    {
        Static.getClient().send("hop world " + world.getId());
    }
}
