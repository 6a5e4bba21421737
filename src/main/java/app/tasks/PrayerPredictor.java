package app.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.HashMap;
import java.util.Map;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;

@Singleton
public class PrayerPredictor
{
	private static final int[] prayerDelayTicks;
	private final Client client;

	private final Map<Integer, Prayer> prayersByTick = new HashMap<>();

	static
	{
		prayerDelayTicks = new int[]
		{
			51 + 40 - -6 + 90 ^ 52 + 126 - 76 + 88
		};
	}

	@Inject
	public PrayerPredictor(final Client client)
	{
		this.client = client;
	}

	private void recordPrayer(final int delayTicks, final Prayer prayer)
	{
		final int tick = this.client.getTickCount() + delayTicks;
		// a missiles prediction already stored for this tick is kept
		if (this.prayersByTick.containsKey(tick) && this.prayersByTick.get(tick) == Prayer.PROTECT_FROM_MISSILES)
		{
			return;
		}
		this.prayersByTick.put(tick, prayer);
	}

	public Prayer getPredictedPrayer(final int tickIndex, final boolean defaultToMissiles)
	{
		return this.prayersByTick.getOrDefault(this.client.getTickCount() + tickIndex,
			defaultToMissiles ? Prayer.PROTECT_FROM_MISSILES : Prayer.PROTECT_ITEM);
	}

	@Subscribe
	public void onAnimationChanged(final AnimationChanged event)
	{
		final Actor actor = event.getActor();
		if (actor instanceof Player)
		{
			return;
		}
		final AttackProfile attackProfile = AttackProfile.of((NPC) actor);
		if (attackProfile == null)
		{
			return;
		}
		if (actor.getAnimation() != attackProfile.getAnimation())
		{
			return;
		}
		this.recordPrayer(PrayerPredictor.prayerDelayTicks[0], attackProfile.getPrayer());
	}

	@Subscribe
	public void onProjectileSpawned(final ProjectileSpawned event)
	{
		final AttackProfile attackProfile = AttackProfile.of(event.getProjectile());
		if (attackProfile == null)
		{
			return;
		}
		this.recordPrayer(PrayerPredictor.prayerDelayTicks[0], attackProfile.getPrayer());
	}
}
