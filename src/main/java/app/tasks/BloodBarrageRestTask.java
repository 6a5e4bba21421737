/*
 * Picks the next magic action during the rest phase between kills, using ZammyState for the area
 * and respawn checks and the NPCs API to find the three named minions. run only acts while the
 * player is in the area, no NPC is tracked, the NPC area is clear and Balfrug is dead or absent.
 * It then either repositions next to Gritch or casts an Ancient spell through castOnNpc. It
 * returns true only after it walks or casts.
 */
package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zammy.SquireZammyConfig;

import java.util.Comparator;
import java.util.stream.Stream;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Blood barragin rest")
public class BloodBarrageRestTask extends Task
{
	/**
	 * Filled once by the static block before any instance exists: index 0 is 0, index 1 is 1,
	 * index 2 is 4 (the argument to sleep after acting) and index 3 is -1 (the negative diagonal
	 * offset).
	 */
	private static int[] intConstants;
	private final SquireZammyConfig config;
	private final ZammyState zammyState;
	private final Client client;

	static
	{
		initConstants();
	}

	@Inject
	public BloodBarrageRestTask(ZammyState zammyState, SquireZammyConfig config, Client client)
	{
		this.zammyState = zammyState;
		this.config = config;
		this.client = client;
	}

	private static boolean isNonZero(int value)
	{
		return (value != 0);
	}

	/**
	 * Uses Blood Barrage when the config enables it and Blood Burst otherwise, so both branches
	 * target the same NPC with the same follow-up.
	 */
	private boolean castOnNpc(NPC target)
	{
		final SpellBook.Ancient spell;
		if (isNonZero(this.config.useBloodBarrage() ? 1 : 0))
		{
			spell = SpellBook.Ancient.BLOOD_BARRAGE;
			"".length();
			if (" ".length() > "   ".length())
				return (BloodBarrageRestTask.intConstants[0] != 0);
		}
		else
		{
			spell = SpellBook.Ancient.BLOOD_BURST;
		}

		// If the chosen spell can't be cast (for example, missing runes or level), it returns
		// false without casting or sleeping, so run tries nothing else this call.
		if (isZero(((spell.canCast()) ? 1 : 0)))
			return (0 != BloodBarrageRestTask.intConstants[0]);

		Magic.cast(spell, target);
		// Waits 4 after casting, then reports success through the true return.
		sleep(BloodBarrageRestTask.intConstants[2]);

		return (BloodBarrageRestTask.intConstants[1] != 0);
	}

	private static void initConstants()
	{
		BloodBarrageRestTask.intConstants = new int[6];
		BloodBarrageRestTask.intConstants[0] = 0;
		BloodBarrageRestTask.intConstants[1] = " ".length();
		BloodBarrageRestTask.intConstants[2] = 4;
		BloodBarrageRestTask.intConstants[3] = -" ".length();
		BloodBarrageRestTask.intConstants[4] = "  ".length();
		BloodBarrageRestTask.intConstants[5] = "   ".length();
	}

	private static boolean isZero(int value)
	{
		return (value == 0);
	}

	@Override
	public boolean run()
	{
		// Shared entry guard: the player must be inside the area and no NPC may be tracked, or the
		// task does nothing.
		if (isZero(this.zammyState.isLocalPlayerInArea() ? 1 : 0) || isNonZero(this.zammyState.hasTrackedNpc() ? 1 : 0))
			return (BloodBarrageRestTask.intConstants[0] != 0);

		// Continues only while isNpcAreaClear reports true.
		if (isZero(((this.zammyState.isNpcAreaClear()) ? 1 : 0)))
			return (0 != BloodBarrageRestTask.intConstants[0]);

		final NPC balfrug = NPCs.getNearest(AttackProfile.BALFRUG_KREEYATH.getNpcId());
		// A live Balfrug blocks the whole task; a dead or missing one lets it continue to Gritch
		// and Karlak.
		if (isNotNull(balfrug) && isZero(((balfrug.isDead()) ? 1 : 0)))
			return (0 != BloodBarrageRestTask.intConstants[0]);

		final NPC karlak = NPCs.getNearest(AttackProfile.TSTANON_KARLAK.getNpcId());

		final NPC gritch = NPCs.getNearest(AttackProfile.ZAKLN_GRITCH.getNpcId());

		// Gritch takes priority over Karlak; Karlak is targeted only when Gritch is absent or
		// dead.
		if (isNotNull(gritch) && isZero(((gritch.isDead()) ? 1 : 0)))
		{
			if (isNotNull(karlak))
			{
				final WorldArea gritchArea = gritch.getWorldArea();
				final WorldArea karlakArea = karlak.getWorldArea();
				// If Gritch stands outside Karlak's area, the player walks first. Each tile of
				// Gritch's area yields four diagonals (offsets ±1), and the one farthest from
				// Karlak wins. Example: Gritch on one tile (100,100), Karlak at (103,101): (99,99)
				// is about 4.47 away, beating (99,101) at 4.0, so the player walks to (99,99).
				if (isZero(((karlakArea.contains(gritch.getWorldLocation())) ? 1 : 0)))
				{
					// Step to the diagonal tile around Gritch that lies farthest from Karlak
					final WorldPoint target = gritchArea.toWorldPointList().stream()
							.flatMap(wp -> Stream.of(wp.dx(BloodBarrageRestTask.intConstants[1]).dy(BloodBarrageRestTask.intConstants[1]), wp.dx(BloodBarrageRestTask.intConstants[3]).dy(BloodBarrageRestTask.intConstants[3]), wp.dx(BloodBarrageRestTask.intConstants[1]).dy(BloodBarrageRestTask.intConstants[3]), wp.dx(BloodBarrageRestTask.intConstants[3]).dy(BloodBarrageRestTask.intConstants[1])))
							.max(Comparator.comparingDouble(wp -> wp.distanceTo2DHypotenuse(karlak.getWorldLocation())))
							.orElse(gritchArea.getCenter());

					Movement.walkTo(target);
					sleep(BloodBarrageRestTask.intConstants[2]);
					return (BloodBarrageRestTask.intConstants[1] != 0);
				}
			}

			// Reached when Karlak is absent or already covers Gritch's tile, so Gritch is hit
			// directly.
			return this.castOnNpc(gritch);
		}
		else if (isNotNull(karlak))
		{
			// Karlak is cast on only while alive; a dead Karlak falls through to false.
			if (!isNonZero(((karlak.isDead()) ? 1 : 0)))
				return this.castOnNpc(karlak);
		}

		return (0 != BloodBarrageRestTask.intConstants[0]);
	}

	private static boolean isNotNull(Object value)
	{
		return (value != null);
	}
}
