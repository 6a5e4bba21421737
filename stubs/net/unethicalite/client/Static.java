// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package net.unethicalite.client;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.Client;

public class Static
{
    @Getter
    @Setter
    private static Client client;
}
