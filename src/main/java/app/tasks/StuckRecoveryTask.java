package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Recovering from getting stuck on a tile")
public class StuckRecoveryTask extends Task
{
    private final ZammyState playerState;
    private final RegionRoute tracker;

    @Inject
    public StuckRecoveryTask(
            ZammyState playerState,
            RegionRoute tracker
    )
    {
        this.playerState = playerState;
        this.tracker = tracker;
    }

    @Override
    public boolean run()
    {
        if (!playerState.isLocalPlayerInArea()) {
            return false;
        }

        if (!playerState.isObjectNearby()) {
            return false;
        }

        if (!playerState.hasTrackedNpc()) {
            return false;
        }

        // Without a current route point and standing still, walk to the nearest point.
        if (tracker.getCurrentPoint() == null && !Players.getLocal().isMoving()) {
            WorldPoint worldPoint = tracker.getNearestWorldPoint();

            if (worldPoint == null) {
                return false;
            }

            Movement.walkTo(worldPoint);
            return true;
        }

        return false;
    }
}
