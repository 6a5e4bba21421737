// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package net.runelite.client;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.client.plugins.SquirePlugin;

import net.runelite.api.Client;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

/** What the client does to load a plug-in and to advance the game, once, for the example and the tests. */
public class Host
{
    public final Client client = new Client();
    public final EventBus eventBus = new EventBus();
    public final ConfigManager configManager = new ConfigManager();
    public final OverlayManager overlayManager = new OverlayManager();
    public Injector injector;

    @SuppressWarnings("unchecked")
    public <T extends SquirePlugin> T load(T plugin)
    {
        Static.setClient(client);
        injector = Guice.createInjector(binder ->
        {
            binder.bind(Client.class).toInstance(client);
            binder.bind(EventBus.class).toInstance(eventBus);
            binder.bind(ConfigManager.class).toInstance(configManager);
            binder.bind(OverlayManager.class).toInstance(overlayManager);
            binder.bind((Class<T>) plugin.getClass()).toInstance(plugin);
        }, plugin);
        plugin.startUp();
        eventBus.register(plugin);
        return plugin;
    }

    /** The tick count goes up and a GameTick is posted. */
    public void tick()
    {
        client.tickCount++;
        eventBus.post(new GameTick());
    }
}
