// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package net.runelite.api.events;

import lombok.Value;

import net.runelite.api.NPC;

@Value
public class NpcDespawned
{
    NPC npc;
}
