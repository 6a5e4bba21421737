// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;

public class Widgets
{
    public static Widget get(WidgetInfo info)
    {
        // Never null here, unlike the client for unloaded widgets.
        return new Widget(info);
    }
}
