package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zammy.SquireZammyConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Looting Items", priority = 5, blocking = true)
public class LootItemsTask extends Task
{
    private static final String[] STRINGS = {
            decryptDes("", ""),
            decryptXor("", ""),
            decryptDes("", "")
    };

    private final ZammyState playerState;
    private final FoodSelector foodSelector;
    private final ItemValuer lootFinder;
    private final SquireZammyConfig config;

    @Inject
    public LootItemsTask(
            ZammyState playerState,
            ItemValuer lootFinder,
            FoodSelector foodSelector,
            SquireZammyConfig config
    )
    {
        this.playerState = playerState;
        this.lootFinder = lootFinder;
        this.foodSelector = foodSelector;
        this.config = config;
    }

    @Override
    public boolean run()
    {
        if (!playerState.isLocalPlayerInArea()) {
            return false;
        }

        // Do not loot while we have a tracked npc.
        if (playerState.hasTrackedNpc()) {
            return false;
        }

        TileItem item = getTileItem();

        boolean alreadyLooted = false;

        if (item != null && lootFinder.getValue(item) == Integer.MAX_VALUE) {
            alreadyLooted = true;
        }

        // Do not blindly walk to loot if we are low on health!
        if (playerState.isLowHealth() && !alreadyLooted) {
            return false;
        }

        // Wait when few respawn ticks are left.
        if (playerState.getRespawnTicks() <= 10 && !alreadyLooted) {
            return false;
        }

        // Turning run off is an option in the config.
        if (Movement.isRunEnabled() && config.turnOffRun()) {
            Movement.toggleRun();
        }

        if (item == null) {
            return false;
        }

        // Inventory is full...
        if (Inventory.isFull()) {
            if (Inventory.contains(item.getId()) && item.isStackable()) {
                // Loot as much as we can...
            } else {
                Item foodItem = foodSelector.findFoodToEat();
                if (foodItem != null) {
                    foodItem.interact(STRINGS[0]);
                    return true;
                }

                final Item leastImportantItem = lootFinder
                        .findLeastValuableInventoryItem()
                        .orElse(null);

                if (leastImportantItem == null) {
                    return false;
                }

                // Ensures that we only drop an item if the item on the ground is worth it!
                if (!lootFinder.isLowerValue(leastImportantItem, item)) {
                    return false;
                }

                leastImportantItem.interact(STRINGS[1]);
            }
        }

        if (Movement.shouldWalk()) {
            item.interact(STRINGS[2]);
            sleep(1);
        }

        return true;
    }

    private TileItem getTileItem()
    {
        return lootFinder.findMostValuableTileItem().orElse(null);
    }

    private static String decryptDes(String encoded, String key)
    {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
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
