// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package net.unethicalite.api.items;

import java.util.List;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Equipment
{
    public static List<Item> getAll()
    {
        return List.copyOf(Static.getClient().equipment.values());
    }

    public static Item fromSlot(EquipmentInventorySlot slot)
    {
        return Static.getClient().equipment.get(slot);
    }
}
