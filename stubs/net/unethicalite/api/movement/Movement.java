// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public class Movement
{
    public static void walkTo(WorldPoint point)
    {
        Static.getClient().send("walk " + point.getX() + " " + point.getY() + " " + point.getPlane());
    }

    public static boolean isRunEnabled()
    {
        return Players.getLocal().runEnabled;
    }

    public static void toggleRun()
    {
        // Instant here; real run state changes once the game replies.
        Players.getLocal().runEnabled ^= true;
        Static.getClient().send("toggle run");
    }

    public static int getRunEnergy()
    {
        return Players.getLocal().runEnergy;
    }

    public static boolean isStaminaBoosted()
    {
        return Players.getLocal().staminaBoosted;
    }

    /** A new walk is worth sending while the player stands still. */
    public static boolean shouldWalk()
    {
        return !Players.getLocal().isMoving();
    }
}
