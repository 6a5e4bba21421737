// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package net.runelite.client.plugins.squire.equipment;

import lombok.Value;

@Value
public class EquipmentSetup
{
    int[] ids;
}
