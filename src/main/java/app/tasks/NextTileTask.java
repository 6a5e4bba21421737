package app.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@Singleton
@TaskDesc(name = "Moving to next tile", priority = 9, register = true)
public class NextTileTask extends Task
{
    private static final String[] STRINGS = {
            decryptCipher("", ""),
            decryptXor("", ""),
            decryptXor("", "")
    };

    private final ZammyState playerState;
    private final RegionRoute tileFinder;
    @Getter
    private boolean interacted;
    private boolean pendingMove;
    private boolean idle = true;

    private int lastActionTick = -1;

    @Inject
    public NextTileTask(
            ZammyState playerState,
            RegionRoute tileFinder
    )
    {
        this.playerState = playerState;
        this.tileFinder = tileFinder;
    }

    @Override
    public boolean run()
    {
        if (!playerState.isLocalPlayerInArea()) {
            pendingMove = true;
            idle = true;
            return false;
        }

        if (!playerState.isObjectNearby()) {
            return false;
        }

        if (!playerState.hasTrackedNpc()) {
            return false;
        }

        WorldPoint endWorld = tileFinder.getEndWorldPoint();

        // Walk back to the end point first if we are not standing on it.
        if (pendingMove && !endWorld.equals(Players.getLocal().getWorldLocation())) {
            idle = true;
            Movement.walkTo(endWorld);
            return true;
        }

        RegionPoint nextPoint = tileFinder.getUpcomingPoint();

        if (nextPoint == null) {
            return false;
        }

        if (Players.getLocal().getInteracting() == null) {
            return false;
        }

        WorldPoint worldPoint = RegionRoute.toWorldPoint(nextPoint);

        if (worldPoint == null) {
            return false;
        }

        int currentTick = Static.getClient().getTickCount();

        NPC trackedNpc = playerState.getTrackedNpc().getNpc();

        if (currentTick - lastActionTick > 1 &&
                lastActionTick != -1 &&                // Our last action was not set to -1 (which is a reset)
                trackedNpc.distanceTo(Players.getLocal()) > 3) // Our tracked NPC is too far away!
        {
            return false;
        }

        if (RegionRoute.isPlayerAtEnd() && !idle) {
            idle = true;

            // Wait a tick before moving on.
            sleep(1);
            return true;
        }

        if (idle && pendingMove) {
            pendingMove = false;
        }

        sleep(1);

        if (tileFinder.isCurrentFlagged()) {
            TileObjects.getNearest(7).interact(0);
            interacted = true;
            return true;
        }

        Movement.walkTo(worldPoint);
        interacted = false;
        return true;
    }

    @Subscribe
    public void onAnimationChanged(AnimationChanged event)
    {
        if (event.getActor() != Players.getLocal()) {
            return;
        }

        // Remember the tick of our own animation.
        if (event.getActor().getAnimation() == 426) {
            lastActionTick = Static.getClient().getTickCount();
        }
    }

    @Subscribe
    public void onChatMessage(ChatMessage event)
    {
        if (event.getMessage().contains(STRINGS[1])) {
            lastActionTick = Static.getClient().getTickCount() + 3;
        }

        if (event.getMessage().contains(STRINGS[2])) {
            idle = false;
        }
    }

    @Subscribe
    public void onNpcSpawned(NpcSpawned event)
    {
        if (!event.getNpc().getName().equals(STRINGS[0])) {
            return;
        }
        idle = false;
    }

    private static String decryptCipher(String encoded, String key)
    {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptXor(String encoded, String key)
    {
        encoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }
}
