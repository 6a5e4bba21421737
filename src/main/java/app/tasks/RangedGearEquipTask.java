/*
 * Swaps to ranged gear while the NPC area isn't clear, using the id list and item helpers from
 * GearTask. Every guard that fails returns false; run returns true only after calling
 * interactWithItems. With the blowpipe option on and the special attack enabled, it holds off
 * while the respawn counter is above 10.
 */
package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zammy.SquireZammyConfig;

import net.unethicalite.api.game.Combat;

/**
 * Priority 100 is the highest value passed to TaskDesc among these tasks.
 */
@TaskDesc(name = "Equipping Ranged Gear", priority = 100)
public class RangedGearEquipTask extends GearTask
{
	private static int[] intConstants;

	private static boolean isZero(int value)
	{
		return (value == 0);
	}

	static
	{
		initConstants();
	}

	private static void initConstants()
	{
		RangedGearEquipTask.intConstants = new int[3];
		RangedGearEquipTask.intConstants[0] = 0;
		// Respawn-tick threshold; the blowpipe check below compares against it with a strict
		// greater-than, so at exactly 10 the swap can go ahead.
		RangedGearEquipTask.intConstants[1] = 10;
		RangedGearEquipTask.intConstants[2] = " ".length();
	}

	private static boolean isNonZero(int value)
	{
		return (value != 0);
	}

	@Override
	public boolean run()
	{
		if (isZero(this.zammyState.isLocalPlayerInArea() ? 1 : 0) || isNonZero(this.zammyState.hasTrackedNpc() ? 1 : 0))
			return (RangedGearEquipTask.intConstants[0] != 0);

		// The opposite of the mage task: ranged gear is for the phase when the area isn't clear.
		if (isNonZero(((this.zammyState.isNpcAreaClear()) ? 1 : 0)))
			return (0 != RangedGearEquipTask.intConstants[0]);

		if (isNonZero(((this.zammyConfig.useBlowpipe()) ? 1 : 0)) && isNonZero(((Combat.isSpecEnabled()) ? 1 : 0)) && isGreaterThan(this.zammyState.getRespawnTicks(), RangedGearEquipTask.intConstants[1]))
			return (0 != RangedGearEquipTask.intConstants[0]);

		final int[] rangedGearIds = this.getRangedGearIds();
		// No swap happens unless hasItems confirms the ranged gear ids.
		if (isZero(((this.hasItems(rangedGearIds)) ? 1 : 0)))
			return (0 != RangedGearEquipTask.intConstants[0]);

		this.interactWithItems(rangedGearIds);

		return (RangedGearEquipTask.intConstants[2] != 0);
	}

	private static boolean isGreaterThan(int value1, int value2)
	{
		return (value1 > value2);
	}

	@Inject
	public RangedGearEquipTask(SquireZammyConfig zammyConfig, ZammyState zammyState)
	{
		super(zammyConfig, zammyState);
	}
}
