// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package net.unethicalite.api.game;

import net.runelite.api.Skill;
import net.unethicalite.api.entities.Players;

public class Skills
{
    public static int getLevel(Skill skill)
    {
        return Players.getLocal().levels.getOrDefault(skill, 1);
    }

    /** The boosted level; the plain level where no boost is set. */
    public static int getBoostedLevel(Skill skill)
    {
        return Players.getLocal().boostedLevels.getOrDefault(skill, getLevel(skill));
    }
}
