// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.unethicalite.api.magic.Spell;

/**
 * The stand-in world: plain state that the example and tests fill, and the one log of the actions
 * the plug-in sends. Nothing is simulated.
 */
public class Client
{
    public int tickCount;
    public int plane;
    public int[] mapRegions = {};
    public final Map<Integer, Integer> varbits = new HashMap<>();
    public final Player localPlayer = new Player();
    public final List<NPC> npcs = new ArrayList<>();
    public final List<Item> inventory = new ArrayList<>();
    public final Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
    public final List<TileItem> groundItems = new ArrayList<>();
    public final List<TileObject> objects = new ArrayList<>();
    public final List<World> worlds = new ArrayList<>();
    public final Set<Prayer> activePrayers = EnumSet.noneOf(Prayer.class);
    public final Set<Spell> castableSpells = new HashSet<>();
    public final List<String> actions = new ArrayList<>();

    public int getTickCount()
    {
        return tickCount;
    }

    public int[] getMapRegions()
    {
        return mapRegions;
    }

    public int getVarbitValue(int varbit)
    {
        return varbits.getOrDefault(varbit, 0);
    }

    public int getPlane()
    {
        return plane;
    }

    /** Records one action the plug-in sent: its kind and its target, never its text. */
    public void send(String action)
    {
        actions.add(action);
    }
}
