package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Moving to starting tile")
public class MoveToStartTask extends Task
{
	private static final int MAX_TICKS_BEFORE_RESPAWN = 10;
	private final ZammyState context;
	private final RegionRoute startTile;

	@Inject
	public MoveToStartTask(ZammyState context, RegionRoute startTile)
	{
		this.context = context;
		this.startTile = startTile;
	}

	@Override
	public boolean run()
	{
		if (!context.isLocalPlayerInArea())
		{
			return false;
		}

		NpcState trackedNpc = context.getTrackedNpc();
		if (trackedNpc != null && trackedNpc.isInactive())
		{
			return false;
		}
		if (context.hasTrackedNpc())
		{
			return false;
		}
		if (context.hasLiveAttackableNpcNearby() && context.getRespawnTicks() > MAX_TICKS_BEFORE_RESPAWN)
		{
			return false;
		}

		Player localPlayer = Players.getLocal();
		if (localPlayer.isMoving())
		{
			return false;
		}

		WorldPoint startWorldPoint = startTile.getEndWorldPoint();

		if (localPlayer.getWorldLocation().equals(startWorldPoint))
		{
			return false;
		}

		Movement.walkTo(startWorldPoint);
		return true;
	}
}
