package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Drinking stamina dose", priority = 8)
public class DrinkStaminaTask extends Task {
    private final RegionRoute route;
    private final NextTileTask nextTile;
    private final TickTimer consumables;
    private final ZammyState playerState;
    private static final String[] strings;
    private static final int[] constants;

    static {
        constants = new int[6];
        initConstants();
        strings = new String[constants[4]];
        initStrings();
    }
    @Inject
    public DrinkStaminaTask(ZammyState playerState, RegionRoute route, TickTimer consumables, NextTileTask nextTile) {
        this.playerState = playerState;
        this.route = route;
        this.consumables = consumables;
        this.nextTile = nextTile;
    }

    @Override
    public boolean run() {
        if (isZero(playerState.isLocalPlayerInArea() ? 1 : 0) || isZero(playerState.isObjectNearby() ? 1 : 0)) {
            return isFalse();
        }
        if (isZero(playerState.hasTrackedNpc() ? 1 : 0) || isNotNull(route.getCurrentPoint())) {
            return isFalse();
        }
        // Enough run energy or stamina already active
        if (!isLessThan(Movement.getRunEnergy(), constants[1]) || isNotZero(Movement.isStaminaBoosted() ? 1 : 0))
            return isFalse();
        if (isNotZero(nextTile.isInteracted() ? 1 : 0))
            return isFalse();

        Item staminaPotion = Inventory.getFirst(item -> item.getName().startsWith(strings[constants[3]]));
        if (isNotNull(staminaPotion) && isNotZero(consumables.isTimeElapsed() ? 1 : 0)) {
            staminaPotion.interact(strings[constants[0]]);
            consumables.markStart();
            sleep(constants[2]);
            return isTrue();
        }
        return isFalse();
    }
    private static boolean isLessThan(int a, int b) {
        return a < b;
    }
    private boolean isTrue() {
        return constants[3] != 0;
    }
    private boolean isFalse() {
        return constants[0] != 0;
    }
    private static boolean isZero(int a) {
        return a == 0;
    }
    private static boolean isNotZero(int a) {
        return a != 0;
    }
    private static boolean isNotNull(Object a) {
        return a != null;
    }
    private static void initConstants() {
        constants[0] = 0;
        constants[1] = 30;
        constants[2] = 3;
        constants[3] = 1;
        constants[4] = 2;
        constants[5] = 8;
    }

    private static void initStrings() {
        strings[constants[0]] = decrypt("", "");
        strings[constants[3]] = decrypt("", "");
    }

    private static String decrypt(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[4], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
