package app.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.World;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.magic.SpellBook;

import org.junit.jupiter.api.Test;

class MinionsTest extends HostedTest
{
	@Test
	void balfrugIsAttackedWithTheBlowpipeSpecWhenHurt()
	{
		client.localPlayer.health = 88;
		KillMinionsTask task = get(KillMinionsTask.class);
		assertTrue(task.run());
		assertEquals(List.of("toggle spec", "interact npc 3132"), actions());
	}

	@Test
	void theSpecWaitsForHalfEnergyAndMoreThanTenMissingHealth()
	{
		KillMinionsTask task = get(KillMinionsTask.class);
		client.localPlayer.health = 89;
		task.run();
		client.localPlayer.health = 50;
		client.localPlayer.specEnergy = 49;
		task.run();
		balfrug.dead = true;
		assertFalse(task.run());
		assertEquals(List.of("interact npc 3132", "interact npc 3132"), actions());
	}

	@Test
	void restingStepsToTheTileAroundGritchFarthestFromKarlak()
	{
		balfrug.dead = true;
		assertTrue(get(BloodBarrageRestTask.class).run());
		assertEquals(List.of("walk 2931 5321 2"), actions());
	}

	@Test
	void restingCastsOnGritchBesideKarlakThenOnKarlak()
	{
		client.npcs.remove(balfrug);
		client.castableSpells.add(SpellBook.Ancient.BLOOD_BARRAGE);
		karlak.size = 3;
		gritch.location = new WorldPoint(2929, 5327, 2);
		BloodBarrageRestTask task = get(BloodBarrageRestTask.class);
		assertTrue(task.run());
		gritch.dead = true;
		assertTrue(task.run());
		host.configManager.setConfiguration("squirezammy", "useBloodBarrage", "false");
		assertFalse(task.run());
		client.castableSpells.add(SpellBook.Ancient.BLOOD_BURST);
		assertTrue(task.run());
		assertEquals(List.of("cast BLOOD_BARRAGE on npc 3131", "cast BLOOD_BARRAGE on npc 3130",
				"cast BLOOD_BURST on npc 3130"), actions());
	}

	@Test
	void outsideTheBossRegionTheNearestMinionIsRangedUntilTenTicksBeforeTheRespawn()
	{
		client.mapRegions = new int[]{11602};
		despawnedAt(0);
		client.tickCount = 139;
		LastMinionRangedKillTask task = get(LastMinionRangedKillTask.class);
		assertTrue(task.run());
		client.tickCount = 140;
		assertFalse(task.run());
		assertEquals(List.of("interact npc 3132"), actions());
	}

	@Test
	void rangedGearIsEquippedOutsideTheBossRegionWhenItIsInTheInventory()
	{
		client.mapRegions = new int[]{11602};
		host.configManager.setConfiguration("squirezammy", "rangedGear", "11785,2503");
		RangedGearEquipTask task = get(RangedGearEquipTask.class);
		assertFalse(task.run());
		client.inventory.add(new Item(2503, "Body"));
		assertTrue(task.run());
		client.localPlayer.specEnabled = true;
		despawnedAt(0);
		client.tickCount = 139;
		assertFalse(task.run());
		client.mapRegions = new int[]{11603};
		client.tickCount = 140;
		assertFalse(task.run());
	}

	@Test
	void nearTheEntranceWithoutATargetAMembersWorldIsHopped()
	{
		client.localPlayer.location = new WorldPoint(2909, 5350, 2);
		client.worlds.addAll(List.of(new World(301, false, true), new World(302, true, true)));
		client.varbits.put(3976, 39);
		KillcountTask task = get(KillcountTask.class);
		assertTrue(task.run());
		assertEquals(List.of("hop world 302"), actions());
		client.localPlayer.location = new WorldPoint(2909, 5342, 2);
		assertFalse(task.run());
	}

	@Test
	void theKillcountNeededFollowsTheVarbits()
	{
		KillcountTask task = get(KillcountTask.class);
		client.localPlayer.location = new WorldPoint(2909, 5350, 2);
		client.worlds.add(new World(302, true, true));
		int[][] varbitNeeded = {{12868, 15}, {12867, 25}, {12866, 30}, {12865, 35}, {0, 40}};
		for (int[] row : varbitNeeded)
		{
			client.varbits.clear();
			client.varbits.put(row[0], 2);
			client.varbits.put(3976, row[1]);
			assertFalse(task.run());
			client.varbits.put(3976, row[1] - 1);
			assertTrue(task.run());
		}
	}
}
