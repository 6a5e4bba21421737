// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package net.unethicalite.api.widgets;

import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

public class Prayers
{
    public static boolean isEnabled(Prayer prayer)
    {
        return Static.getClient().activePrayers.contains(prayer);
    }
}
