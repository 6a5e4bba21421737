// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package gg.normetro.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;

/** A plug-in whose tasks the TaskManager runs each game tick. */
public abstract class SquirePlugin extends Plugin
{
    @Getter
    private final TaskManager manager = new TaskManager();
    @Getter
    @Setter
    private boolean paintDisabled;
    private final List<Task> registered = new ArrayList<>();
    @Inject
    private Injector injector;
    @Inject
    private EventBus eventBus;

    protected void onStart()
    {
    }

    protected void onStop()
    {
    }

    protected Class<?>[] tasks()
    {
        return new Class<?>[0];
    }

    /** Creates the tasks through the injector, registers those that ask for events, then starts the loop. */
    public void startUp()
    {
        List<Task> tasks = new ArrayList<>();
        for (Class<?> type : tasks())
        {
            Task task = (Task) injector.getInstance(type);
            if (type.getAnnotation(TaskDesc.class).register())
            {
                eventBus.register(task);
                registered.add(task);
            }
            tasks.add(task);
        }
        onStart();
        manager.start(tasks);
        eventBus.register(manager);
    }

    public void shutDown()
    {
        onStop();
        manager.stop();
        eventBus.unregister(manager);
        registered.forEach(eventBus::unregister);
        registered.clear();
    }

    public void forceStop()
    {
        shutDown();
    }
}
