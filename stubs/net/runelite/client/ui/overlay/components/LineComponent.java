// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package net.runelite.client.ui.overlay.components;

import lombok.Builder;
import lombok.Value;

/**
 * Only two texts; RuneLite's line also carries colors.
 */
@Value
@Builder
public class LineComponent
{
    String left;
    String right;
}
