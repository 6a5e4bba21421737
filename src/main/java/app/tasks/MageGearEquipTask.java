/*
 * Swaps to mage gear once the NPC area is clear and any Balfrug is dead or absent, while a live
 * attackable NPC is still nearby. The gear ids come from GearTask, which also supplies hasItems
 * and interactWithItems. run returns true only after calling interactWithItems and false on every
 * guard that fails.
 */
package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zammy.SquireZammyConfig;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;

@TaskDesc(name = "Equipping Mage Gear")
public class MageGearEquipTask extends GearTask
{
	private static int[] intConstants;

	static
	{
		initConstants();
	}

	private static boolean isNonZero(int value)
	{
		return (value != 0);
	}

	@Override
	public boolean run()
	{
		if (isZero(this.zammyState.isLocalPlayerInArea() ? 1 : 0) || isNonZero(this.zammyState.hasTrackedNpc() ? 1 : 0))
			return (MageGearEquipTask.intConstants[0] != 0);

		// Requires a live attackable NPC nearby; without one there's nothing to mage, so no swap
		// happens.
		if (isZero(((this.zammyState.hasLiveAttackableNpcNearby()) ? 1 : 0)))
			return (0 != MageGearEquipTask.intConstants[0]);

		if (isZero(((this.zammyState.isNpcAreaClear()) ? 1 : 0)))
			return (0 != MageGearEquipTask.intConstants[0]);

		final NPC balfrug = NPCs.getNearest(AttackProfile.BALFRUG_KREEYATH.getNpcId());
		// A live Balfrug blocks the swap, matching the check in the blood barrage rest task.
		if (isNotNull(balfrug) && isZero(((balfrug.isDead()) ? 1 : 0)))
			return (0 != MageGearEquipTask.intConstants[0]);

		final int[] mageGearIds = this.getMageGearIds();
		// The swap proceeds only when hasItems confirms the mage gear ids.
		if (isZero(((this.hasItems(mageGearIds)) ? 1 : 0)))
			return (0 != MageGearEquipTask.intConstants[0]);

		this.interactWithItems(mageGearIds);

		return (MageGearEquipTask.intConstants[1] != 0);
	}

	private static boolean isNotNull(Object value)
	{
		return (value != null);
	}

	@Inject
	public MageGearEquipTask(SquireZammyConfig zammyConfig, ZammyState zammyState)
	{
		super(zammyConfig, zammyState);
	}

	private static void initConstants()
	{
		MageGearEquipTask.intConstants = new int[2];
		MageGearEquipTask.intConstants[0] = 0;
		MageGearEquipTask.intConstants[1] = " ".length();
	}

	private static boolean isZero(int value)
	{
		return (value == 0);
	}
}
