package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Attacking zamorak", priority = 10)
public class AttackZamorakTask extends Task {

    @Inject
    public AttackZamorakTask(ZammyState state, RegionRoute route) {
        this.state = state;
        this.route = route;
    }

    private static int[] intConstants;

    private static String[] stringConstants;

    private final ZammyState state;
    private final RegionRoute route;

    @Override
    public boolean run() {
        if (isZero(state.isLocalPlayerInArea() ? 1 : 0) || isZero(state.isObjectNearby() ? 1 : 0)) {
            return intConstants[0] != 0;
        } else if (isZero(state.hasTrackedNpc() ? 1 : 0)) {
            return intConstants[0] != 0;
        } else {
            if (isZero(Movement.isRunEnabled() ? 1 : 0)) {
                Movement.toggleRun();
            }

            if (isNull(route.getCurrentPoint())) {
                return intConstants[0] != 0;
            } else if (isNotNull(Players.getLocal().getInteracting())) {
                return intConstants[0] != 0;
            } else {
                state.getTrackedNpc().getNpc().interact(stringConstants[intConstants[0]]);
                sleep(intConstants[1]);
                return intConstants[2] != 0;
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
        intConstants = new int[4];
        intConstants[0] = (0x2a ^ 0x3c) & ~(0x2c ^ 0x3a);
        intConstants[1] = "   ".length();
        intConstants[2] = " ".length();
        intConstants[3] = "  ".length();
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[2]];
        stringConstants[intConstants[0]] = decryptString("", "");
    }

    private static String decryptString(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intConstants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
