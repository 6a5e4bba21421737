package app.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.zammy.SquireZammy;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.Host;

import org.junit.jupiter.api.BeforeEach;

/**
 * The plug-in loaded as the host loads it, in a world the tests fill: the player on the route's end tile
 * in the boss's room (region 11603, plane 2) with the three minions alive and a crossbow worn.
 */
public abstract class HostedTest
{
	protected static final WorldPoint END_TILE = new WorldPoint(2918, 5324, 2);
	protected static final WorldPoint START_TILE = new WorldPoint(2927, 5330, 2);

	protected final Host host = new Host();
	protected final Client client = host.client;
	protected final NPC boss = new NPC(3129, "Boss", new WorldPoint(2924, 5321, 2));
	protected final NPC karlak = new NPC(3130, "Karlak", new WorldPoint(2928, 5326, 2));
	protected final NPC gritch = new NPC(3131, "Gritch", new WorldPoint(2930, 5322, 2));
	protected final NPC balfrug = new NPC(3132, "Balfrug", new WorldPoint(2926, 5318, 2));
	protected SquireZammy plugin;
	protected ZammyState state;

	@BeforeEach
	void loadPlugin()
	{
		client.plane = 2;
		client.mapRegions = new int[]{11603};
		client.localPlayer.location = END_TILE;
		client.npcs.addAll(List.of(karlak, gritch, balfrug));
		client.equipment.put(EquipmentInventorySlot.WEAPON, new Item(11785, "Crossbow"));
		plugin = host.load(new SquireZammy());
		state = get(ZammyState.class);
	}

	protected <T> T get(Class<T> type)
	{
		return host.injector.getInstance(type);
	}

	protected List<String> actions()
	{
		return client.actions;
	}

	/** The boss as ZammyState holds it once tracked; the boss's name is one of the plug-in's hidden strings. */
	protected void track(NPC npc)
	{
		set(state, "trackedNpc", new NpcState(npc));
	}

	/** The tick of the boss's last despawn, which ZammyState counts by the boss's hidden name. */
	protected void despawnedAt(int tick)
	{
		set(state, "despawnTick", tick);
	}

	/** Runs the task as the TaskManager does: a throw is reported, not raised. */
	protected static boolean runAsManager(Task task)
	{
		try
		{
			return task.run();
		}
		catch (RuntimeException e)
		{
			return false;
		}
	}

	/** An item that counts how often a task looks at its name. */
	protected static class WatchedItem extends Item
	{
		int lookups;

		WatchedItem(int id)
		{
			super(id, "Watched");
		}

		@Override
		public String getName()
		{
			lookups++;
			return super.getName();
		}
	}

	protected static void set(Object target, String field, Object value)
	{
		try
		{
			var declared = target.getClass().getDeclaredField(field);
			declared.setAccessible(true);
			declared.set(target, value);
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}
}
