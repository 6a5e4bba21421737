// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Module;

/** A plug-in is a Guice module: the host installs it, so its @Provides methods serve the injector. */
public abstract class Plugin implements Module
{
    @Override
    public void configure(Binder binder)
    {
    }
}
