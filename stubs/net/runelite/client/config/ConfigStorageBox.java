// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package net.runelite.client.config;

/** A stored setting holding one selected value, or none. */
public class ConfigStorageBox<T>
{
    private final T selected;

    public ConfigStorageBox(T selected)
    {
        this.selected = selected;
    }

    public T selected(Class<T> type)
    {
        return selected;
    }
}
