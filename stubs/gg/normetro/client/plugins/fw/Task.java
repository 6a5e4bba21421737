// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package gg.normetro.client.plugins.fw;

public abstract class Task
{
    TaskManager manager;

    /** Acts if it has to; true when it acted. */
    public abstract boolean run();

    /** The loop skips its next passes, as many as the ticks. */
    public void sleep(int ticks)
    {
        if (manager != null)
        {
            manager.sleep(ticks);
        }
    }
}
