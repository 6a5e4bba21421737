// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package net.runelite.api.events;

import lombok.Value;

@Value
public class ConfigButtonClicked
{
    String group;
    String key;
}
