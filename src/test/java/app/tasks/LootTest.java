package app.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.zammy.SquireZammyConfig;

import java.util.List;
import java.util.Map;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The plug-in's own price and food tables are keyed by hidden strings: these tests add priced items of their own. */
class LootTest extends HostedTest
{
	private static final List<String> NAMES = List.of("Gem", "Bones", "Coins", "Shark");
	private Map<String, Integer> prices;
	private final FoodSelector food = new FoodSelector();
	private ItemValuer valuer;

	@BeforeEach
	@SuppressWarnings("unchecked")
	void price() throws ReflectiveOperationException
	{
		var field = ItemValuer.class.getDeclaredField("prices");
		field.setAccessible(true);
		prices = (Map<String, Integer>) field.get(null);
		prices.putAll(Map.of("Gem", 1000, "Bones", 5, "Coins", 1));
		food.priorities.put("Shark", 1);
		valuer = get(ItemValuer.class);
		despawnedAt(0);
		client.tickCount = 1;
	}

	@AfterEach
	void unprice()
	{
		NAMES.forEach(prices::remove);
	}

	private LootItemsTask task()
	{
		return new LootItemsTask(state, valuer, food, get(SquireZammyConfig.class));
	}

	private TileItem ground(int id, String name, int quantity, int x, int y)
	{
		TileItem item = new TileItem(id, name, quantity, new WorldPoint(x, y, 2));
		client.groundItems.add(item);
		return item;
	}

	private void fillInventory(Item item)
	{
		for (int i = 0; i < 28; i++)
		{
			client.inventory.add(item);
		}
	}

	@Test
	void theMostValuableItemInTheRoomIsTaken()
	{
		ground(1617, "Gem", 1, 2920, 5320);
		ground(526, "Bones", 1, 2919, 5324);
		assertTrue(task().run());
		assertEquals(List.of("interact tile item 1617"), actions());
	}

	@Test
	void nothingIsTakenWhenLowOnHealthOrCloseToTheRespawn()
	{
		ground(1617, "Gem", 1, 2920, 5320);
		client.localPlayer.health = 45;
		assertFalse(task().run());
		client.localPlayer.health = 99;
		client.tickCount = 140;
		assertFalse(task().run());
		assertTrue(actions().isEmpty());
	}

	@Test
	void aFullInventoryEatsFoodForRoom()
	{
		ground(1617, "Gem", 1, 2920, 5320);
		fillInventory(new Item(385, "Shark"));
		client.localPlayer.health = 90;
		assertTrue(task().run());
		assertEquals(List.of("interact item 385"), actions());
	}

	@Test
	void aFullInventoryDropsItsLeastValuableItemOnlyForABetterOne()
	{
		TileItem gem = ground(1617, "Gem", 1, 2920, 5320);
		fillInventory(new Item(526, "Bones"));
		assertTrue(task().run());
		assertEquals(List.of("interact item 526", "interact tile item 1617"), actions());

		client.groundItems.remove(gem);
		ground(995, "Coins", 5, 2920, 5320);
		assertFalse(task().run());
		assertEquals(2, actions().size());
	}

	@Test
	void valuingWeighsQuantityPrefersTheNearestOnATieAndKeepsToTheRoom()
	{
		ground(1617, "Gem", 1, 2930, 5330);
		ground(995, "Coins", 1000, 2925, 5325);
		ground(995, "Coins", 2000, 2910, 5324);
		assertEquals(2925, valuer.findMostValuableTileItem().orElseThrow().getWorldLocation().getX());
		client.groundItems.add(0, new TileItem(995, "Coins", 1000, new WorldPoint(2919, 5324, 2)));
		assertEquals(2919, valuer.findMostValuableTileItem().orElseThrow().getWorldLocation().getX());
	}

	@Test
	void theLeastValuableInventoryItemWeighsQuantity()
	{
		Item coins = new Item(995, "Coins");
		coins.quantity = 10;
		client.inventory.addAll(List.of(coins, new Item(526, "Bones"), new Item(1, "Unpriced")));
		Item least = valuer.findLeastValuableInventoryItem().orElseThrow();
		assertEquals(526, least.getId());
		assertFalse(valuer.isLowerValue(coins, new TileItem(526, "Bones", 2, END_TILE)));
		assertTrue(valuer.isLowerValue(least, new TileItem(995, "Coins", 6, END_TILE)));
	}
}
