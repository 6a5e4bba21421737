// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package net.runelite.client.ui.overlay;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.PanelComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;

public abstract class OverlayPanel
{
    protected final PanelComponent panelComponent = new PanelComponent();
    @Setter
    private OverlayPosition position;
    @Setter
    private OverlayPriority priority;
    /** The rows of text the last frame drew, as a screen would show them. */
    @Getter
    private List<String> drawnRows = List.of();

    /** Draws the title and the lines as text, one a row, clears the children as each frame does, and returns the size used. */
    public Dimension render(Graphics2D graphics)
    {
        Rectangle border = panelComponent.getBorder();
        int rowHeight = graphics.getFontMetrics().getHeight();
        int width = 0;
        int y = border.y;
        List<String> rows = new ArrayList<>();
        for (Object child : panelComponent.getChildren())
        {
            String text;
            if (child instanceof TitleComponent title)
            {
                graphics.setColor(title.getColor());
                text = Objects.toString(title.getText(), "");
            }
            else
            {
                // Here any child but a title or a line fails this cast; RuneLite's panel renders
                // any component.
                LineComponent line = (LineComponent) child;
                graphics.setColor(Color.WHITE);
                text = Objects.toString(line.getLeft(), "") + "  " + Objects.toString(line.getRight(), "");
            }
            y += rowHeight;
            graphics.drawString(text, border.x, y);
            rows.add(text);
            width = Math.max(width, graphics.getFontMetrics().stringWidth(text));
        }
        panelComponent.getChildren().clear();
        drawnRows = rows;
        return new Dimension(border.x + width + border.width, y + border.height);
    }
}
