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

import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating food", priority = 8)
public class EatFoodTask extends Task {
    private final RegionRoute route;
    private final NextTileTask nextTile;
    private final TickTimer consumables;
    private final ZammyState playerState;
    private static final String[] strings;
    private static final int[] constants;

    static {
        constants = new int[8];
        initConstants();
        strings = new String[constants[6]];
        initStrings();
    }

    @Inject
    public EatFoodTask(ZammyState playerState, RegionRoute route, TickTimer consumables, NextTileTask nextTile) {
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
        if (isNotZero(playerState.hasTrackedNpc() ? 1 : 0) && isNotNull(route.getCurrentPoint())) {
            return isFalse();
        }
        // Health still above the threshold, or the timer has not elapsed
        if (!isLessOrEqual(Combat.getCurrentHealth(), constants[1]) || isZero(consumables.hasElapsedSinceLastEvent() ? 1 : 0)) {
            return isFalse();
        }
        if (isNotZero(nextTile.isInteracted() ? 1 : 0) && isNotZero(playerState.hasTrackedNpc() ? 1 : 0)) {
            return isFalse();
        }

        // Attackable NPC nearby without a tracked NPC and health above the lower threshold
        if (isNotZero(playerState.hasLiveAttackableNpcNearby() ? 1 : 0) && isZero(playerState.hasTrackedNpc() ? 1 : 0) && isGreaterThan(Combat.getCurrentHealth(), constants[2])) {
            return isFalse();
        }
        var food = Inventory.getFirst(item -> isZero(item.getName().equals(strings[constants[4]]) ? 1 : 0) && isNotZero(item.hasAction(action -> strings[constants[5]].equals(action)) ? 1 : 0));
        if (isNull(food)) {
            food = Inventory.getFirst(strings[constants[0]]);
        }
        if (isNull(food)) {
            return noAction();
        }
        food.interact(strings[constants[3]]);
        consumables.markStop();
        return isTrue();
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

    private static boolean isNull(Object a) {
        return a == null;
    }

    private static boolean isNotNull(Object a) {
        return !(isNull(a));
    }

    private boolean noAction() {
        return isFalse();
    }
    private boolean isTrue() {
        return constants[3] != constants[0];
    }

    private static boolean isLessOrEqual(int a, int b) {
        return a <= b;
    }
    private static boolean isGreaterThan(int a, int b) {
        return a > b;
    }
    private static void initConstants() {
        constants[0] = 0;
        constants[1] = 45;
        constants[2] = 25;
        constants[3] = 1;
        constants[4] = 2;
        constants[5] = 3;
        constants[6] = 4;
        constants[7] = 8;
    }
    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    private static void initStrings() {
        strings[constants[0]] = xorDecrypt("", "");
        strings[constants[3]] = xorDecrypt("", "");
        strings[constants[4]] = desDecrypt("", "");
        strings[constants[5]] = xorDecrypt("", "");
    }

    private static String xorDecrypt(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = constants[0];
        while (isLessThan(i, length)) {
            char c = chars[i];
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            i++;
        }
        return String.valueOf(result);
    }

    private static String desDecrypt(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[7]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[4], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
