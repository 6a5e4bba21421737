package gg.normetro.zammy;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.zammy.overlay.ZammyInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.events.ConfigButtonClicked;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.items.Equipment;

import app.tasks.AttackZamorakTask;
import app.tasks.BloodBarrageRestTask;
import app.tasks.DrinkPoisonCureTask;
import app.tasks.DrinkRangePotionTask;
import app.tasks.DrinkStaminaTask;
import app.tasks.EatFoodTask;
import app.tasks.FlickPrayersTask;
import app.tasks.KillMinionsTask;
import app.tasks.KillcountTask;
import app.tasks.LastMinionRangedKillTask;
import app.tasks.LootItemsTask;
import app.tasks.MageGearEquipTask;
import app.tasks.MoveToStartTask;
import app.tasks.NextTileTask;
import app.tasks.PlaceCannonBaseTask;
import app.tasks.PrayerPredictor;
import app.tasks.RangedGearEquipTask;
import app.tasks.StuckRecoveryTask;
import app.tasks.TeleportOutTask;
import app.tasks.ZammyState;

@PluginDescriptor(name = "Squire Zammy", enabledByDefault = false)
public class SquireZammy extends SquirePlugin {
    @Inject
    private ZammyInfoBox infoBox;
    @Inject
    private PrayerPredictor prayerPredictor;
    @Inject
    private EventBus eventBus;
    @Inject
    private ZammyState zammyState;
    @Inject
    private ConfigManager configManager;
    private static String[] strings;
    @Inject
    private OverlayManager overlayManager;
    private static int[] constants;

    protected void onStop() {
        eventBus.unregister(zammyState);
        eventBus.unregister(prayerPredictor);
        overlayManager.remove(infoBox);
        " ".length();
    }

    protected Class<?>[] tasks() {
        Class[] taskClasses = new Class[constants[0]];
        taskClasses[constants[1]] = PlaceCannonBaseTask.class;
        taskClasses[constants[2]] = AttackZamorakTask.class;
        taskClasses[constants[3]] = NextTileTask.class;
        taskClasses[constants[4]] = FlickPrayersTask.class;
        taskClasses[constants[5]] = DrinkStaminaTask.class;
        taskClasses[constants[6]] = LootItemsTask.class;
        taskClasses[constants[7]] = MoveToStartTask.class;
        taskClasses[constants[8]] = DrinkRangePotionTask.class;
        taskClasses[constants[9]] = TeleportOutTask.class;
        taskClasses[constants[10]] = EatFoodTask.class;
        taskClasses[constants[11]] = KillMinionsTask.class;
        taskClasses[constants[12]] = KillcountTask.class;
        taskClasses[constants[13]] = DrinkPoisonCureTask.class;
        taskClasses[constants[14]] = MageGearEquipTask.class;
        taskClasses[constants[15]] = BloodBarrageRestTask.class;
        taskClasses[constants[16]] = RangedGearEquipTask.class;
        taskClasses[constants[17]] = LastMinionRangedKillTask.class;
        taskClasses[constants[18]] = StuckRecoveryTask.class;
        return taskClasses;
    }

    private static boolean isZero(int value) {
        if (value != 0) {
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

    protected void onStart() {
        eventBus.register(zammyState);
        eventBus.register(prayerPredictor);
        overlayManager.add(infoBox);
        "".length();
    }

    @Provides
    SquireZammyConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireZammyConfig.class);
    }

    @Subscribe
    public void onConfigButtonClicked(ConfigButtonClicked clicked) {
        if (isZero(clicked.getGroup().equals(strings[constants[1]]) ? 1 : 0)) {
            return;
        }
        // Stores the ids of the currently worn equipment under the key derived from the button's key
        String configKey = clicked.getKey().replace(strings[constants[2]], strings[constants[3]]);
        String equipmentIds = Equipment.getAll().stream().map(item -> item.getId() + "").collect(Collectors.joining(","));
        configManager.setConfiguration(clicked.getGroup(), configKey, equipmentIds);
    }

    static {
        initConstants();
        initStrings();
    }

    private static void initStrings() {
        strings = new String[constants[4]];
        strings[constants[1]] = decryptDesString("", "");
        strings[constants[2]] = decryptString("", "");
        strings[constants[3]] = decryptString("", "");
    }

    private static String decryptDesString(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initConstants() {
        constants = new int[19];
        constants[0] = 89 + 140 - 190 + 144 ^ 95 + 32 - -35 + 3;
        constants[1] = (0x8b ^ 0x9d) & ~(0x35 ^ 0x23);
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = 0xe7 ^ 0xa1 ^ (0xe5 ^ 0xa7);
        constants[6] = 0x9b ^ 0x9e;
        constants[7] = 0x97 ^ 0x91;
        constants[8] = 0x18 ^ 0x1f;
        constants[9] = (0x22 ^ 0x65) & ~(0xc0 ^ 0x87) ^ (0x47 ^ 0x4f);
        constants[10] = 0x6f ^ 0x66;
        constants[11] = 0xbc ^ 0xb6;
        constants[12] = 0x67 ^ 0x6c;
        constants[13] = 0x86 ^ 0x8a;
        constants[14] = 106 + 105 - 199 + 131 ^ 90 + 2 - 78 + 116;
        constants[15] = 0x84 ^ 0x8a;
        constants[16] = 0xb3 ^ 0xbc;
        constants[17] = 37 + 133 - 136 + 107 ^ 18 + 105 - 86 + 120;
        constants[18] = 0x18 ^ 9;
    }
}
