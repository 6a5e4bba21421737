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
    private final RegionRoute route;

    @Inject
    public StuckRecoveryTask(
            ZammyState playerState,
            RegionRoute route
    )
    {
        this.playerState = playerState;
        this.route = route;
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
        if (route.getCurrentPoint() == null && !Players.getLocal().isMoving()) {
            WorldPoint worldPoint = route.getNearestWorldPoint();

            if (worldPoint == null) {
                return false;
            }

            Movement.walkTo(worldPoint);
            return true;
        }

        return false;
    }
}
