// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Vars
{
    public static int getBit(int varbit)
    {
        return Static.getClient().getVarbitValue(varbit);
    }
}
