package gg.normetro.zammy;

import net.runelite.client.config.Button;
import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

@ConfigGroup("squirezammy")
public interface SquireZammyConfig extends Config {
    @ConfigItem(keyName = "useBloodBarrage", name = "Use Blood Barrage", description = "Blood Barrage instead of Blood Burst while resting")
    default boolean useBloodBarrage() {
        return true;
    }

    @ConfigItem(keyName = "useBlowpipe", name = "Use blowpipe", description = "Special attack with the blowpipe on the minions")
    default boolean useBlowpipe() {
        return true;
    }

    @ConfigItem(keyName = "turnOffRun", name = "Turn off run", description = "Turn run off while looting")
    default boolean turnOffRun() {
        return false;
    }

    @ConfigItem(keyName = "altarTeleport", name = "Altar teleport", description = "Teleport out by the altar instead of an item")
    default boolean altarTeleport() {
        return false;
    }

    @ConfigItem(keyName = "rangePrayer", name = "Ranged prayer", description = "Offensive prayer with ranged gear")
    default OffensivePrayer rangePrayer() {
        return OffensivePrayer.EAGLE_EYE;
    }

    @ConfigItem(keyName = "magePrayer", name = "Magic prayer", description = "Offensive prayer with mage gear")
    default OffensivePrayer magePrayer() {
        return OffensivePrayer.MYSTIC_MIGHT;
    }

    @ConfigItem(keyName = "rangedGear", name = "Ranged gear", description = "The ranged setup")
    default ConfigStorageBox<EquipmentSetup> rangedGear() {
        return new ConfigStorageBox<>(null);
    }

    @ConfigItem(keyName = "mageGear", name = "Mage gear", description = "The mage setup")
    default ConfigStorageBox<EquipmentSetup> mageGear() {
        return new ConfigStorageBox<>(null);
    }

    @ConfigItem(keyName = "rangedGearButton", name = "Save ranged gear", description = "Stores the worn gear as the ranged setup")
    default Button rangedGearButton() {
        return new Button();
    }

    @ConfigItem(keyName = "mageGearButton", name = "Save mage gear", description = "Stores the worn gear as the mage setup")
    default Button mageGearButton() {
        return new Button();
    }
}
