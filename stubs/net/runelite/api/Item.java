// Stand-in of the game client host, not the real client: written from the plug-in's calls.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import lombok.Getter;

import net.unethicalite.client.Static;

public class Item
{
    @Getter
    public int id;
    @Getter
    public String name;
    @Getter
    public int quantity = 1;
    public List<String> actions;

    public Item(int id, String name, String... actions)
    {
        this.id = id;
        this.name = name;
        this.actions = List.of(actions);
    }

    public void interact(String action)
    {
        Static.getClient().send("interact item " + id);
    }

    /** Sends nothing when none of the item's actions matches. */
    public void interact(Predicate<String> action)
    {
        if (hasAction(action))
        {
            interact("");
        }
    }

    public boolean hasAction(Predicate<String> action)
    {
        return actions.stream().anyMatch(action);
    }

    public boolean hasAction(String... names)
    {
        return Arrays.stream(names).anyMatch(actions::contains);
    }
}
