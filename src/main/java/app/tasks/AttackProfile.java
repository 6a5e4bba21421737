package app.tasks;

import lombok.Getter;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;

/** The three minions of the Zamorak boss: how each attacks and the prayer that protects from it. */
public enum AttackProfile
{
	TSTANON_KARLAK(3130, 6945, -1, Prayer.PROTECT_FROM_MELEE),
	ZAKLN_GRITCH(3131, 7077, 1209, Prayer.PROTECT_FROM_MISSILES),
	BALFRUG_KREEYATH(3132, 4630, 1213, Prayer.PROTECT_FROM_MAGIC);

	@Getter
	private final int npcId;
	@Getter
	private final int animation;
	private final int projectileId;
	@Getter
	private final Prayer prayer;

	AttackProfile(final int npcId, final int animation, final int projectileId, final Prayer prayer)
	{
		this.npcId = npcId;
		this.animation = animation;
		this.projectileId = projectileId;
		this.prayer = prayer;
	}

	public static AttackProfile of(final NPC npc)
	{
		for (final AttackProfile profile : values())
		{
			if (profile.npcId == npc.getId())
			{
				return profile;
			}
		}
		return null;
	}

	public static AttackProfile of(final Projectile projectile)
	{
		for (final AttackProfile profile : values())
		{
			if (profile.projectileId == projectile.getId())
			{
				return profile;
			}
		}
		return null;
	}
}
