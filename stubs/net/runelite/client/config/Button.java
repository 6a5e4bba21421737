// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package net.runelite.client.config;

/** A settings item shown as a button: clicking it posts a ConfigButtonClicked with its group and key. */
public class Button
{
}
