// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package net.runelite.client.ui.overlay.components;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/** The panel's children (TitleComponent and LineComponent) and its border insets. */
@Getter
public class PanelComponent
{
    /**
     * The border starts at zero here; RuneLite's starts at its standard inset.
     */
    private final List<Object> children = new ArrayList<>();
    @Setter
    private Rectangle border = new Rectangle();
}
