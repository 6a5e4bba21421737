/*
 * Chooses which inventory item to eat. An item qualifies only when its name is a key in the
 * priority map and the player is missing health. Among the items that qualify, the one with the
 * lowest priority value wins, and null is returned when none qualify.
 */
package app.tasks;

import java.util.Comparator;
import java.util.HashMap;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

public class FoodSelector {
    /**
     * Maps item name to priority. Lower values are eaten first, because findFoodToEat takes the
     * minimum.
     */
    public final HashMap<String, Integer> priorities;
    /**
     * constants[0] is 1 and constants[1] is 0, and the filter reads them as true and false.
     */
    private static int[] constants;
    static
    {
        initConstants();
    }
    private static void initConstants()
    {
        constants = new int[2];
        constants[0] = 1;
        constants[1] = 0;
    }


    private static boolean isNonZero(int x) {
        return x != 0;
    }

    private static boolean isPositive(int val) {
        return val > 0;
    }

    public Item findFoodToEat() {
        return Inventory.getAll(item -> {
                    boolean edible;
                    // The health check runs again for each item, so at full health every item is
                    // rejected and the result is null.
                    if (isNonZero(priorities.containsKey(item.getName()) ? 1 : 0)
                            && isPositive(Combat.getMissingHealth())) {
                        edible = constants[0] != 0;
                    } else {
                        edible = constants[1] != 0;
                    }
                    return edible;
                })
                .stream()
                .min(Comparator.comparingInt(item -> priorities.get(item.getName())))
                .orElse(null);
    }

    public FoodSelector() {
        priorities = new ItemPriorityMap(this);
    }
}
