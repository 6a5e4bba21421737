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
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Drinking Poison Cure", priority = 8)
public class DrinkPoisonCureTask extends Task {

    @Inject
    public DrinkPoisonCureTask(ZammyState state, RegionRoute route, TickTimer consumables, NextTileTask nextTile) {
        this.state = state;
        this.route = route;
        this.consumables = consumables;
        this.nextTile = nextTile;
    }

    private static int[] intConstants;

    private static String[] stringConstants;

    private final ZammyState state;
    private final RegionRoute route;
    private final TickTimer consumables;
    private final NextTileTask nextTile;

    @Override
    public boolean run() {
        if (isZero(state.isLocalPlayerInArea() ? 1 : 0) || isZero(state.isObjectNearby() ? 1 : 0)) {
            return intConstants[0] != 0;
        } else if (isNotNull(route.getCurrentPoint())) {
            return intConstants[0] != 0;
        } else if (isNonZero(nextTile.isInteracted() ? 1 : 0)) {
            return intConstants[0] != 0;
        } else if (isZero(Combat.isPoisoned() ? 1 : 0) && isZero(Combat.isVenomed() ? 1 : 0)) {
            return intConstants[0] != 0;
        } else {
            Item cure = Inventory.getFirst((item) -> {
                return isZero(item.getName().toLowerCase().contains(stringConstants[intConstants[2]]) ? 1 : 0) && !isNonZero(item.getName().toLowerCase().contains(stringConstants[intConstants[3]]) ? 1 : 0) ? intConstants[0] != 0 : intConstants[1] != 0;
            });
            if (isNull(cure)) {
                return state.matches(stringConstants[intConstants[0]]);
            } else {
                cure.interact(stringConstants[intConstants[1]]);
                consumables.markStart();
                return intConstants[1] != 0;
            }
        }
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    static {
        initIntConstants();
        initStringConstants();
    }

    private static void initIntConstants() {
        intConstants = new int[6];
        intConstants[0] = " ".length() & (" ".length() ^ -" ".length());
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
        intConstants[4] = 135 + 6 - 6 + 22 ^ 132 + 87 - 86 + 20;
        intConstants[5] = 0x7c ^ 0x74;
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[4]];
        stringConstants[intConstants[0]] = decryptDes("", "");
        stringConstants[intConstants[1]] = decryptDes("", "");
        stringConstants[intConstants[2]] = decryptString("", "");
        stringConstants[intConstants[3]] = decryptString("", "");
    }

    private static String decryptDes(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptString(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
