// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package net.runelite.client.ui.overlay.components;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/** The panel's children (TitleComponent and LineComponent) and its border insets. */
@Data
public class PanelComponent
{
    private final List<Object> children = new ArrayList<>();
    private Rectangle border = new Rectangle();
}
