// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package net.unethicalite.api.packets;

import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public class WidgetPackets
{
    public static void widgetFirstOption(Widget widget)
    {
        Static.getClient().send("click widget " + widget.getInfo().getName());
    }
}
