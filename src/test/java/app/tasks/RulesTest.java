package app.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RegionPoint;

import org.junit.jupiter.api.Test;

class RulesTest extends HostedTest
{
	private final RegionRoute route = new RegionRoute();

	@Test
	void theRoomIsRegionTilesThirtyFiveToSixtyBySixToTwentyOfTheBossRegion()
	{
		assertEquals(new RegionPoint(35, 4, 2, 11603), RegionPoint.fromWorld(new WorldPoint(2915, 5316, 2)));
		assertTrue(state.isInArea(new WorldPoint(2915, 5316, 2)));
		assertTrue(state.isInArea(new WorldPoint(2940, 5332, 2)));
		assertFalse(state.isInArea(new WorldPoint(2914, 5316, 2)));
		assertFalse(state.isInArea(new WorldPoint(2940, 5333, 2)));
		client.mapRegions = new int[]{11602};
		assertFalse(state.isInArea(new WorldPoint(2920, 5320, 2)));
	}

	@Test
	void theRouteKnowsTheCurrentNextAndNearestTile()
	{
		RegionPoint first = new RegionPoint(38, 12, 2, 11603);
		assertEquals(first, route.getCurrentPoint());
		assertEquals(new RegionPoint(38, 6, 2, 11603), route.getUpcomingPoint());
		assertEquals(first, route.getNextPoint(new RegionPoint(42, 9, 2, 11603)));
		assertNull(route.getNextPoint(new RegionPoint(1, 1, 2, 11603)));
		client.localPlayer.location = new WorldPoint(2925, 5317, 2);
		assertNull(route.getCurrentPoint());
		assertEquals(new WorldPoint(2926, 5321, 2), route.getNearestWorldPoint());
	}

	@Test
	void theRespawnTimerCountsOneHundredFiftyTicksFromTheDespawn()
	{
		client.tickCount = 30;
		assertEquals(-1, state.getRespawnTicks());
		despawnedAt(10);
		assertEquals(130, state.getRespawnTicks());
	}

	@Test
	void theTickTimerWaitsFourTicksFromItsLastMark()
	{
		TickTimer timer = get(TickTimer.class);
		client.tickCount = 10;
		timer.markStart();
		client.tickCount = 13;
		assertFalse(timer.isTimeElapsed());
		assertFalse(timer.hasElapsedSinceLastEvent());
		client.tickCount = 14;
		assertTrue(timer.isTimeElapsed());
		timer.markStop();
		assertTrue(timer.isTimeElapsed());
		assertFalse(timer.hasElapsedSinceLastEvent());
		client.tickCount = 15;
		assertFalse(timer.isTimeElapsed());
		client.tickCount = 18;
		assertTrue(timer.isTimeElapsed());
		assertTrue(timer.hasElapsedSinceLastEvent());
	}
}
