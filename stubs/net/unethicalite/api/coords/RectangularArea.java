// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package net.unethicalite.api.coords;

import lombok.Value;

@Value
public class RectangularArea
{
    int minX;
    int minY;
    int maxX;
    int maxY;
}
