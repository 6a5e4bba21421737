package gg.normetro.zammy.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.zammy.SquireZammy;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.client.Static;

import app.tasks.PlaceCannonBaseTask;
import app.tasks.PrayerPredictor;
import app.tasks.ZammyState;

public class ZammyInfoBox extends OverlayPanel {
    private static int[] constants;
    private static String[] strings;
    private final TaskManager taskManager;
    private final SquireZammy plugin;
    private final PlaceCannonBaseTask cannonTask;
    private final ZammyState zammyState;
    private final PrayerPredictor prayerPredictor;

    // Base64-decodes the input and XORs it with the repeating key
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[1];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        for (int i = constants[1]; isLessThan(i, length); ) {
            char c = chars[i];
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            " ".length();
            keyIndex++;
            i++;
            "".length();
            if ("   ".length() == 0) {
                return null;
            }
        }
        return String.valueOf(result);
    }

    static {
        initConstants();
        initStrings();
    }

    @Inject
    public ZammyInfoBox(SquireZammy squireZammy,
                        ZammyState zammyState,
                        PrayerPredictor prayerPredictor,
                        PlaceCannonBaseTask cannonTask) {
        this.plugin = squireZammy;
        this.zammyState = zammyState;
        this.prayerPredictor = prayerPredictor;
        taskManager = plugin.getManager();
        this.cannonTask = cannonTask;
        setPosition(OverlayPosition.TOP_LEFT);
        setPriority(OverlayPriority.LOW);
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    private static boolean isNonZero(int value) {
        if (value == 0) {
            return false;
        }
        return true;
    }

    private static String decryptString(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        if (isNonZero(plugin.isPaintDisabled() ? 1 : 0)) {
            return null;
        }
        panelComponent.setBorder(new Rectangle(constants[0], constants[0], constants[0], constants[0]));
        panelComponent.getChildren().add(TitleComponent.builder().color(ColorScheme.BRAND_ORANGE).text(strings[constants[1]]).build());
        " ".length();
        panelComponent.getChildren().add(LineComponent.builder().left(strings[constants[2]])
                .right(String.valueOf(zammyState.hasTrackedNpc())).build());
        " ".length();
        panelComponent.getChildren().add(LineComponent.builder().left(strings[constants[3]])
                .right(String.valueOf(zammyState.isLocalPlayerInArea())).build());
        " ".length();
        panelComponent.getChildren().add(LineComponent.builder().left(strings[constants[4]])
                .right(String.valueOf(zammyState.getDespawnCount())).build());
        " ".length();
        final int ticksRemaining = Math.max(constants[1], cannonTask.getLastActionTick() - Static.getClient().getTickCount());
        panelComponent.getChildren().add(LineComponent.builder().left(strings[constants[5]])
                .right(String.valueOf(ticksRemaining)).build());
        " ".length();
        panelComponent.getChildren().add(LineComponent.builder().left(strings[constants[6]])
                .right(taskManager.getCurrentTask()).build());
        " ".length();
        return super.render(graphics);
    }

    private static String decryptDesString(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        strings = new String[constants[7]];
        strings[constants[1]] = decryptString("", "");
        strings[constants[2]] = xorDecode("", "");
        strings[constants[3]] = decryptString("", "");
        strings[constants[4]] = decryptString("", "");
        strings[constants[5]] = decryptDesString("", "");
        strings[constants[6]] = decryptString("", "");
    }

    private static void initConstants() {
        constants = new int[9];
        constants[0] = 0x96 ^ 0x9c;
        constants[1] = (0x2a ^ 0x49) & ~(0xd9 ^ 0xba);
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = 0x37 ^ 0x33;
        constants[6] = 0x99 ^ 0x9c;
        constants[7] = 6 ^ 0x51 ^ (0x39 ^ 0x68);
        constants[8] = 0x92 ^ 0xb8 ^ (0x9f ^ 0xbd);
    }
}
