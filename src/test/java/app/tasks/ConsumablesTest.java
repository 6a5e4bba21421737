package app.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.client.plugins.fw.Task;

import java.util.List;

import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Which item is food or a potion is decided by the plug-in's hidden strings: these stop where the inventory is searched. */
class ConsumablesTest extends HostedTest
{
	private final WatchedItem item = new WatchedItem(385);

	@BeforeEach
	void fill()
	{
		client.inventory.add(item);
		client.objects.add(new TileObject(7, "Cannon", START_TILE));
	}

	/** The task leaves the inventory alone until the change, then searches it. */
	private void assertSearchesOnlyAfter(Task task, Runnable change)
	{
		runAsManager(task);
		assertEquals(0, item.lookups);
		change.run();
		runAsManager(task);
		assertTrue(item.lookups > 0);
	}

	@Test
	void foodIsLookedForOnlyAtOrUnderFortyFiveHealth()
	{
		client.tickCount = 4;
		client.localPlayer.health = 46;
		assertSearchesOnlyAfter(get(EatFoodTask.class), () -> client.localPlayer.health = 45);
	}

	@Test
	void aStaminaDoseIsLookedForUnderThirtyRunEnergyDuringTheFight()
	{
		track(boss);
		client.localPlayer.location = new WorldPoint(2920, 5320, 2);
		client.localPlayer.runEnergy = 30;
		assertSearchesOnlyAfter(get(DrinkStaminaTask.class), () -> client.localPlayer.runEnergy = 29);
	}

	@Test
	void aRangePotionIsLookedForFromFiveTicksBeforeTheRespawn()
	{
		client.tickCount = 200;
		despawnedAt(56);
		assertSearchesOnlyAfter(get(DrinkRangePotionTask.class), () -> despawnedAt(55));
	}

	@Test
	void aPoisonCureIsLookedForOnlyWhenPoisonedOrVenomed()
	{
		client.localPlayer.location = new WorldPoint(2920, 5320, 2);
		assertSearchesOnlyAfter(get(DrinkPoisonCureTask.class), () -> client.localPlayer.venomed = true);
	}

	@Test
	void withNothingLeftTheAltarTeleportIsCast()
	{
		client.inventory.clear();
		client.objects.clear();
		host.configManager.setConfiguration("squirezammy", "altarTeleport", "true");
		assertTrue(get(TeleportOutTask.class).run());
		assertEquals(List.of("cast TELEPORT_TO_HOUSE"), actions());
	}

	@Test
	void withNothingLeftOutsideTheRoomThePluginStops()
	{
		client.inventory.clear();
		host.configManager.setConfiguration("squirezammy", "altarTeleport", "true");
		client.npcs.forEach(npc -> npc.dead = true);
		host.tick();
		client.npcs.add(new NPC(3130, "Karlak", new WorldPoint(2928, 5326, 2)));
		host.tick();
		assertTrue(actions().isEmpty());
		assertTrue(host.overlayManager.getOverlays().isEmpty());
	}
}
