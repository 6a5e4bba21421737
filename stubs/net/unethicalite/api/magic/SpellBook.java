// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package net.unethicalite.api.magic;

public class SpellBook
{
    public enum Standard implements Spell
    {
        TELEPORT_TO_HOUSE
    }

    public enum Ancient implements Spell
    {
        BLOOD_BURST,
        BLOOD_BARRAGE
    }
}
