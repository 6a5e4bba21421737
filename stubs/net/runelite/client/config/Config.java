// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package net.runelite.client.config;

/** A plug-in's settings interface: each @ConfigItem method answers its stored value or its default. */
public interface Config
{
}
