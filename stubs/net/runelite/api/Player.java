// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package net.runelite.api;

import java.util.EnumMap;
import java.util.Map;

import lombok.Getter;

/** The local player; its health, energy and levels are plain state that Combat, Movement and Skills read. */
public class Player extends Actor
{
    @Getter
    public boolean moving;
    public int health = 99;
    public int maxHealth = 99;
    public int specEnergy = 100;
    public boolean specEnabled;
    public boolean poisoned;
    public boolean venomed;
    public int runEnergy = 100;
    public boolean runEnabled;
    public boolean staminaBoosted;
    public final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
    public final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
}
