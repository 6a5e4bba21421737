// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lombok.Getter;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;

/** Runs the tasks by descending priority once each game tick. */
public class TaskManager
{
    private final List<Task> tasks = new ArrayList<>();
    @Getter
    private String currentTask;
    private int skippedPasses;
    private boolean running;

    public void start(List<Task> loaded)
    {
        tasks.clear();
        tasks.addAll(loaded);
        tasks.sort(Comparator.comparingInt((Task task) -> desc(task).priority()).reversed());
        tasks.forEach(task -> task.manager = this);
        running = true;
    }

    public void stop()
    {
        running = false;
    }

    void sleep(int ticks)
    {
        skippedPasses = ticks;
    }

    @Subscribe
    public void onGameTick(GameTick tick)
    {
        if (skippedPasses > 0)
        {
            skippedPasses--;
            return;
        }
        for (Task task : tasks)
        {
            if (!running)
            {
                return;
            }
            TaskDesc desc = desc(task);
            try
            {
                if (task.run())
                {
                    currentTask = desc.name();
                    if (desc.blocking())
                    {
                        return;
                    }
                }
            }
            catch (RuntimeException e)
            {
                System.err.println("Task '" + desc.name() + "' failed: " + e.getClass().getSimpleName());
            }
        }
    }

    private static TaskDesc desc(Task task)
    {
        return task.getClass().getAnnotation(TaskDesc.class);
    }
}
