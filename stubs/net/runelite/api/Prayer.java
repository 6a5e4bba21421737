// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package net.runelite.api;

import net.runelite.api.widgets.WidgetInfo;

/**
 * Only these prayers; RuneLite's Prayer lists every prayer.
 */
public enum Prayer
{
    PROTECT_FROM_MELEE,
    PROTECT_FROM_MISSILES,
    PROTECT_FROM_MAGIC,
    PROTECT_ITEM,
    EAGLE_EYE,
    RIGOUR,
    MYSTIC_MIGHT,
    AUGURY;

    public WidgetInfo getWidgetInfo()
    {
        return new WidgetInfo(name());
    }
}
