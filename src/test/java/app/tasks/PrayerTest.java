package app.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.TileObject;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ProjectileSpawned;

import org.junit.jupiter.api.Test;

class PrayerTest extends HostedTest
{
	private Prayer predictedAt(int tick)
	{
		client.tickCount = tick;
		return get(PrayerPredictor.class).getPredictedPrayer(0, false);
	}

	@Test
	void aMinionsAttackAnimationPredictsItsPrayerFiveTicksOn()
	{
		karlak.animation = AttackProfile.TSTANON_KARLAK.getAnimation();
		host.eventBus.post(new AnimationChanged(karlak));
		assertEquals(Prayer.PROTECT_ITEM, predictedAt(4));
		assertEquals(Prayer.PROTECT_FROM_MELEE, predictedAt(5));
	}

	@Test
	void otherAnimationsAndThePlayerPredictNothing()
	{
		karlak.animation = 1;
		host.eventBus.post(new AnimationChanged(karlak));
		client.localPlayer.animation = AttackProfile.TSTANON_KARLAK.getAnimation();
		host.eventBus.post(new AnimationChanged(client.localPlayer));
		assertEquals(Prayer.PROTECT_ITEM, predictedAt(5));
		assertEquals(Prayer.PROTECT_FROM_MISSILES, get(PrayerPredictor.class).getPredictedPrayer(0, true));
	}

	@Test
	void aMissilesPredictionIsKeptOverALaterOneForTheSameTick()
	{
		host.eventBus.post(new ProjectileSpawned(new Projectile(1209)));
		host.eventBus.post(new ProjectileSpawned(new Projectile(1213)));
		assertEquals(Prayer.PROTECT_FROM_MISSILES, predictedAt(5));
		host.eventBus.post(new ProjectileSpawned(new Projectile(1213)));
		host.eventBus.post(new ProjectileSpawned(new Projectile(1209)));
		host.eventBus.post(new ProjectileSpawned(new Projectile(1)));
		assertEquals(Prayer.PROTECT_FROM_MISSILES, predictedAt(10));
	}

	@Test
	void flickingTurnsTheOtherOffensivePrayerOffAndFlicksTheOnesDue()
	{
		client.activePrayers.addAll(List.of(Prayer.EAGLE_EYE, Prayer.MYSTIC_MIGHT));
		host.eventBus.post(new ProjectileSpawned(new Projectile(1213)));
		client.tickCount = 4;
		assertEquals(true, get(FlickPrayersTask.class).run());
		assertEquals(List.of("click widget MYSTIC_MIGHT", "click widget EAGLE_EYE", "click widget EAGLE_EYE",
				"click widget PROTECT_FROM_MAGIC"), actions());
	}

	@Test
	void aWeaponOfTheMageSetupSwitchesToTheMagePrayer()
	{
		host.configManager.setConfiguration("squirezammy", "mageGear", "11785,2503");
		get(FlickPrayersTask.class).run();
		assertEquals(List.of("click widget MYSTIC_MIGHT"), actions());
	}

	@Test
	void withTheBossTrackedMeleeIsPrayedUntilTwentyTicksAfterTheObjectAppears()
	{
		track(boss);
		FlickPrayersTask task = get(FlickPrayersTask.class);
		task.run();
		assertEquals(List.of("click widget EAGLE_EYE", "click widget PROTECT_FROM_MELEE"), actions());

		client.objects.add(new TileObject(7, "Cannon", START_TILE));
		actions().clear();
		task.run();
		client.tickCount = 20;
		task.run();
		client.tickCount = 21;
		task.run();
		assertEquals(List.of("click widget EAGLE_EYE", "click widget PROTECT_FROM_MISSILES",
				"click widget EAGLE_EYE", "click widget PROTECT_FROM_MELEE",
				"click widget EAGLE_EYE", "click widget PROTECT_FROM_MISSILES"), actions());
	}
}
