package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zammy.SquireZammyConfig;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Prayer;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

@TaskDesc(name = "Flicking prayers", priority = 25)
public class FlickPrayersTask extends Task {
    private final PrayerPredictor prayerResolver;
    private final ZammyState playerState;
    private final SquireZammyConfig config;
    private int lastClickTick = constants[0];
    private static final int[] constants;
    static {
        constants = new int[4];
        initConstants();
    }
    @Inject
    public FlickPrayersTask(ZammyState playerState, PrayerPredictor prayerResolver, SquireZammyConfig config) {
        this.playerState = playerState;
        this.prayerResolver = prayerResolver;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (isZero(playerState.isLocalPlayerInArea() ? 1 : 0)) {
            return isFalse();
        }
        int tickCount = Static.getClient().getTickCount();
        Prayer predictedPrayer = prayerResolver.getPredictedPrayer(constants[1], playerState.hasTrackedNpc());
        Prayer protectionPrayer = prayerResolver.getPredictedPrayer(constants[2], playerState.hasTrackedNpc());
        if (isNotZero(playerState.hasTrackedNpc() ? 1 : 0)) {
            if (isZero(playerState.isObjectNearby() ? 1 : 0)) {
                protectionPrayer = Prayer.PROTECT_FROM_MELEE;
            } else if (isNotZero(playerState.isObjectNearby() ? 1 : 0) && isEqual(lastClickTick, constants[0])) {
                lastClickTick = tickCount;
            } else if (isLessOrEqual(tickCount - lastClickTick, constants[3])) {
                protectionPrayer = Prayer.PROTECT_FROM_MELEE;
            }
        }
        var offensivePrayers = config.rangePrayer().getPrayers();
        var weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
        var inactivePrayer = config.magePrayer().getPrayers()[constants[1]];
        if (isNotNull(weapon) && isNotZero(containsGearId(weapon.getId()) ? 1 : 0)) {
            offensivePrayers = config.magePrayer().getPrayers();
            inactivePrayer = config.rangePrayer().getPrayers()[constants[1]];
        }
        var prayers = new ArrayList<>(List.of(offensivePrayers));
        prayers.add(protectionPrayer);

        if (isNotNull(predictedPrayer) && isNotSame(predictedPrayer, protectionPrayer) && isNotZero(Prayers.isEnabled(predictedPrayer) ? 1 : 0)) {
            var widget = Widgets.get(predictedPrayer.getWidgetInfo());
            WidgetPackets.widgetFirstOption(widget);
        }
        if (isNotZero(Prayers.isEnabled(inactivePrayer) ? 1 : 0)) {
            var widget = Widgets.get(inactivePrayer.getWidgetInfo());
            WidgetPackets.widgetFirstOption(widget);
        }
        if (isNotZero(clickPrayers(prayers, isFalse()) ? 1 : 0)) {
            sleep(constants[2]);
        }
        clickPrayers(prayers, isTrue());
        return isTrue();
    }
    private boolean isFalse() {
        return constants[1] != 0;
    }
    private static boolean isZero(int a) {
        return a == 0;
    }
    private boolean isTrue() {
        return constants[2] != 0;
    }
    private static boolean isNotZero(int a) {
        return a != 0;
    }
    private static boolean isNotNull(Object a) {
        return a != null;
    }
    private static boolean isNotSame(Object a, Object b) {
        return a != b;
    }
    // Without toggleAll only enabled prayers are clicked; returns whether any prayer was disabled
    private boolean clickPrayers(List<Prayer> prayers, boolean toggleAll) {
        int anyDisabled = constants[1];
        for (Prayer prayer : prayers) {
            if (isSame(prayer, Prayer.PROTECT_ITEM)) continue;
            if ((isZero(Prayers.isEnabled(prayer) ? 1 : 0)) && !isTrue(toggleAll)) {
                if(isZero(Prayers.isEnabled(prayer) ? 1 : 0)) anyDisabled = constants[2];
            } else {
                var widget = Widgets.get(prayer.getWidgetInfo());
                if (isNull(widget)) continue;
                WidgetPackets.widgetFirstOption(widget);
            }
        }
        return isTrue(anyDisabled);
    }
    private boolean isTrue(int value) {
        return (value & 1) != 0;
    }
    private static boolean isLessOrEqual(int a, int b) {
        return a <= b;
    }
    private static boolean isSame(Object a, Object b) {
        return a == b;
    }
    private static boolean isNull(Object a) {
        return a == null;
    }
    private boolean isTrue(boolean value) {
        return value;
    }
    private boolean containsGearId(int gearId) {
        int[] ids = getGearIds(config.mageGear());
        for (int id : ids) {
            if (isEqual(id, gearId)) {
                return isTrue();
            }
        }
        return isFalse();
    }
    private static boolean isEqual(int a, int b) {
        return a == b;
    }
    private int[] getGearIds(ConfigStorageBox<EquipmentSetup> configBox) {
        EquipmentSetup equipmentSetup = configBox.selected(EquipmentSetup.class);
        int[] ids = new int[constants[1]];
        if (isNotNull(equipmentSetup)) {
            ids = equipmentSetup.getIds();
        }
        return ids;
    }
    private static void initConstants() {
        constants[0] = -1;
        constants[1] = 0;
        constants[2] = 1;
        constants[3] = 20;
    }

}
