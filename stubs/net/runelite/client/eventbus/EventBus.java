// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventBus
{
    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();

    public void register(Object subscriber)
    {
        subscribers.put(subscriber, Arrays.stream(subscriber.getClass().getMethods())
                .filter(method -> method.isAnnotationPresent(Subscribe.class)).toList());
    }

    public void unregister(Object subscriber)
    {
        subscribers.remove(subscriber);
    }

    /** Calls every registered @Subscribe method whose parameter takes the event, in the order of registration. */
    public void post(Object event)
    {
        for (Map.Entry<Object, List<Method>> entry : new ArrayList<>(subscribers.entrySet()))
        {
            for (Method method : entry.getValue())
            {
                // Subtypes match here; RuneLite dispatches on the event's exact class.
                if (!method.getParameterTypes()[0].isInstance(event))
                {
                    continue;
                }
                try
                {
                    method.invoke(entry.getKey(), event);
                }
                catch (InvocationTargetException e)
                {
                    System.err.println("Subscriber " + method.getName() + " failed: " + e.getCause().getClass().getSimpleName());
                }
                catch (IllegalAccessException e)
                {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
