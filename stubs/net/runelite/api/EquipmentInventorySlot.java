// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package net.runelite.api;

/**
 * Only the weapon slot; RuneLite's enum lists every slot.
 */
public enum EquipmentInventorySlot
{
    WEAPON
}
