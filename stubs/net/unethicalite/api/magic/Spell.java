// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

public interface Spell
{
    /** Whether the world lists this spell as castable. */
    default boolean canCast()
    {
        return Static.getClient().castableSpells.contains(this);
    }
}
