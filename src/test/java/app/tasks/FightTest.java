package app.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;

import org.junit.jupiter.api.Test;

class FightTest extends HostedTest
{
	private final TileObject cannon = new TileObject(7, "Cannon", START_TILE);

	private void fightBossBesideTheCannon()
	{
		track(boss);
		client.objects.add(cannon);
	}

	@Test
	void theCannonBaseIsSetUpOnTheStartTileThenTheEndTileIsWalkedTo()
	{
		client.inventory.add(new Item(6, "Base"));
		client.localPlayer.location = new WorldPoint(2920, 5320, 2);
		PlaceCannonBaseTask task = get(PlaceCannonBaseTask.class);
		assertTrue(task.run());
		client.localPlayer.location = START_TILE;
		assertTrue(task.run());
		assertEquals(2000, task.getLastActionTick());

		client.inventory.clear();
		client.objects.add(cannon);
		client.tickCount = 2;
		assertFalse(task.run());
		client.tickCount = 3;
		task.run();
		assertEquals(List.of("walk 2927 5330 2", "interact item 6", "walk 2918 5324 2"), actions());
	}

	@Test
	void theCannonIsPickedUpWhileTheBossIsFarFromRespawningEatingFirstWhenFull()
	{
		client.objects.add(cannon);
		despawnedAt(0);
		client.tickCount = 130;
		PlaceCannonBaseTask task = get(PlaceCannonBaseTask.class);
		assertFalse(task.run());
		assertTrue(actions().isEmpty());

		client.tickCount = 1;
		for (int i = 0; i < 27; i++)
		{
			client.inventory.add(new Item(995, "Coins"));
		}
		client.inventory.add(new Item(6883, "Peach"));
		assertTrue(task.run());
		assertEquals(List.of("interact item 6883", "interact object 7"), actions());
	}

	@Test
	void theTrackedBossIsAttackedFromTheRouteWithRunOn()
	{
		fightBossBesideTheCannon();
		AttackZamorakTask task = get(AttackZamorakTask.class);
		assertTrue(task.run());
		assertEquals(List.of("toggle run", "interact npc 3129"), actions());

		client.localPlayer.interacting = boss;
		assertFalse(task.run());
		client.localPlayer.interacting = null;
		client.localPlayer.location = new WorldPoint(2920, 5320, 2);
		assertFalse(task.run());
		assertEquals(2, actions().size());
	}

	@Test
	void theRouteIsWalkedTileToTileAndTheFlaggedTileUsesTheObject()
	{
		fightBossBesideTheCannon();
		client.localPlayer.interacting = boss;
		NextTileTask task = get(NextTileTask.class);
		assertTrue(task.run());
		client.localPlayer.location = new WorldPoint(2918, 5318, 2);
		assertTrue(task.run());
		assertTrue(task.isInteracted());
		assertEquals(List.of("walk 2918 5318 2", "interact object 7"), actions());
	}

	@Test
	void afterItsOwnAttackTheRouteWaitsForTheBossToComeClose()
	{
		fightBossBesideTheCannon();
		client.localPlayer.interacting = boss;
		client.localPlayer.animation = 426;
		host.eventBus.post(new AnimationChanged(client.localPlayer));
		client.tickCount = 2;
		NextTileTask task = get(NextTileTask.class);
		assertFalse(task.run());
		boss.location = new WorldPoint(2920, 5324, 2);
		assertTrue(task.run());
	}

	@Test
	void afterLeavingTheRoomTheRouteStartsAgainFromTheEndTile()
	{
		fightBossBesideTheCannon();
		client.localPlayer.interacting = boss;
		client.npcs.clear();
		NextTileTask task = get(NextTileTask.class);
		assertFalse(task.run());
		client.npcs.add(karlak);
		client.localPlayer.location = new WorldPoint(2926, 5321, 2);
		assertTrue(task.run());
		assertEquals(List.of("walk 2918 5324 2"), actions());
	}

	@Test
	void offTheRouteTheNearestRouteTileIsWalkedTo()
	{
		fightBossBesideTheCannon();
		client.localPlayer.location = new WorldPoint(2925, 5317, 2);
		StuckRecoveryTask task = get(StuckRecoveryTask.class);
		client.localPlayer.moving = true;
		assertFalse(task.run());
		client.localPlayer.moving = false;
		assertTrue(task.run());
		assertEquals(List.of("walk 2926 5321 2"), actions());
	}

	@Test
	void withoutTheBossTheStartingTileIsWalkedTo()
	{
		MoveToStartTask task = get(MoveToStartTask.class);
		assertFalse(task.run());
		client.localPlayer.location = START_TILE;
		assertTrue(task.run());
		track(boss);
		assertFalse(task.run());
		assertEquals(List.of("walk 2918 5324 2"), actions());
	}
}
