// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package net.unethicalite.api.game;

import net.runelite.api.Player;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public class Combat
{
    public static int getCurrentHealth()
    {
        return Players.getLocal().health;
    }

    public static int getMissingHealth()
    {
        Player local = Players.getLocal();
        return local.maxHealth - local.health;
    }

    public static boolean isPoisoned()
    {
        return Players.getLocal().poisoned;
    }

    public static boolean isVenomed()
    {
        return Players.getLocal().venomed;
    }

    public static int getSpecEnergy()
    {
        return Players.getLocal().specEnergy;
    }

    public static boolean isSpecEnabled()
    {
        return Players.getLocal().specEnabled;
    }

    public static void toggleSpec()
    {
        // Instant here; real state changes once the game replies.
        Players.getLocal().specEnabled ^= true;
        Static.getClient().send("toggle spec");
    }
}
