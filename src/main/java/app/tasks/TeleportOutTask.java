package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zammy.SquireZammy;
import gg.normetro.zammy.SquireZammyConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "Teleporting out", priority = 100, blocking = true)
public class TeleportOutTask extends Task {

    @Inject
    public TeleportOutTask(ZammyState state, SquireZammyConfig config, SquireZammy zammy) {
        this.state = state;
        this.config = config;
        this.zammy = zammy;
    }

    private static int[] intConstants;

    private static String[] stringConstants;

    private final SquireZammy zammy;
    private final ZammyState state;
    private final SquireZammyConfig config;

    @Override
    public boolean run() {
        int shouldTeleport;

        if (isZero(Inventory.contains(item -> item.getName().startsWith(stringConstants[intConstants[7]])) ? 1 : 0)) {
            shouldTeleport = intConstants[0];
        } else {
            shouldTeleport = intConstants[1];
        }

        if (isZero(Inventory.contains(item -> {
            String actionName = stringConstants[intConstants[6]];
            return item.hasAction((action) -> actionName.equals(action));
        }) ? 1 : 0)) {
            if (isNonZero(state.hasTrackedNpc() ? 1 : 0) && isLess(Combat.getCurrentHealth(), intConstants[2])) {
                shouldTeleport = intConstants[0];
            } else if (isZero(state.hasTrackedNpc() ? 1 : 0) && isLess(Combat.getCurrentHealth(), intConstants[3])) {
                shouldTeleport = intConstants[0];
            }
        }

        if (isNonZero(shouldTeleport)) {

            if (isZero(state.isLocalPlayerInArea() ? 1 : 0)) {
                zammy.forceStop();
            } else {
                this.teleport();
            }
            return intConstants[0] != 0;

        } else {
            return intConstants[1] != 0;
        }
    }

    private void teleport() {
        if (isNonZero(config.altarTeleport() ? 1 : 0)) {
            TileObject nearest = TileObjects.getNearest(stringConstants[intConstants[1]]);
            if (isNull(nearest)) {
                Magic.cast(SpellBook.Standard.TELEPORT_TO_HOUSE);
            } else {
                nearest.interact(stringConstants[intConstants[0]]);
            }
        } else {
            Item teleportItem = Inventory.getFirst((item) -> {
                String actionName = stringConstants[intConstants[5]];
                return item.hasAction(actionName);
            });
            if (isNull(teleportItem)) {
                return;
            }

            teleportItem.interact(stringConstants[intConstants[4]]);
        }

    }

    private static boolean isLess(int first, int second) {
        return first < second;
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

    static {
        initIntConstants();
        initStringConstants();
    }

    private static void initIntConstants() {
        intConstants = new int[9];
        intConstants[0] = " ".length();
        intConstants[1] = (0x4a ^ 0x58 ^ (0x6d ^ 0x6a)) & (0x91 ^ 0xc1 ^ (0xfa ^ 0xbf) ^ -" ".length());
        intConstants[2] = 0x67 ^ 0x4f;
        intConstants[3] = 74 + 123 - 180 + 111 ^ 107 + 53 - 28 + 19;
        intConstants[4] = "  ".length();
        intConstants[5] = "   ".length();
        intConstants[6] = 0x83 ^ 0x87;
        intConstants[7] = 0xf9 ^ 0xab ^ (0xef ^ 0xb8);
        intConstants[8] = 0x82 ^ 0x8c ^ (0x4a ^ 0x42);
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[8]];
        stringConstants[intConstants[1]] = decryptString("", "");
        stringConstants[intConstants[0]] = decryptString("", "");
        stringConstants[intConstants[4]] = decodeXor("", "");
        stringConstants[intConstants[5]] = decodeXor("", "");
        stringConstants[intConstants[6]] = decryptString("", "");
        stringConstants[intConstants[7]] = decodeXor("", "");
    }

    // Base64-decodes the input and XORs each char with the repeating key.
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[1];
        char[] chars = encoded.toCharArray();
        int length = chars.length;

        for (int index = intConstants[1]; isLess(index, length); ++index) {
            int current = chars[index];
            result.append((char) (current ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }

        return String.valueOf(result);
    }

    private static String decryptString(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[4], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
