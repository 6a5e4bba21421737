/*
 * Ranks ground items and inventory items by a name-to-unit-price table that is built once, when
 * the class loads, and shared by every instance. A stack's worth is its quantity times its unit
 * price. findMostValuableTileItem looks only at priced ground items inside the state's area and
 * returns the one with the highest worth. findLeastValuableInventoryItem returns the priced
 * inventory item with the lowest worth, skipping one name held in strings. isLowerValue compares
 * one inventory stack with one ground stack in the same way.
 */
package app.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.zammy.SquireZammyConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Optional;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@Singleton
public class ItemValuer
{
	private final ZammyState state;
	private final SquireZammyConfig config;

	private static int[] constants;
	private static String[] strings;

	private static final HashMap<String, Integer> prices;

	/**
	 * initConstants must run first, because initStrings sizes and indexes its array from
	 * constants.
	 */
	static
	{
		initConstants();
		initStrings();

		prices = new PriceTable();
	}

	private static void initStrings()
	{
		strings = new String[constants[1]];

		strings[constants[0]] = decrypt("", "");
	}

	private static void initConstants()
	{
		constants = new int[5];

		constants[0] = (0xea ^ 0xc7) & ~(0x9e ^ 0xb3);
		constants[1] = " ".length();
		constants[2] = -" ".length();
		constants[3] = 168 + 171 - 260 + 121 ^ 3 + 129 - 130 + 190;
		constants[4] = "  ".length();
	}

	@Inject
	public ItemValuer(ZammyState state, SquireZammyConfig config)
	{
		this.state = state;
		this.config = config;
	}

	private static boolean isLessThan(int n, int n2)
	{
		return n < n2;
	}

	private static boolean isZero(int n)
	{
		return n == 0;
	}

	private static boolean isNonZero(int n)
	{
		return n != 0;
	}

	private static boolean isNotNull(Object o)
	{
		return o != null;
	}

	public Optional<TileItem> findMostValuableTileItem()
	{
		// Highest total value wins; ties go to the closest item
		return TileItems.getAll((item) -> {
			// Only named, priced items in the area pass this filter, so the getOrDefault fallback
			// below is not reached for them. In the tie-break the distance is negated, so max
			// prefers the nearer item.
			return isNonZero(this.state.isInArea(item.getWorldLocation())?1:0) && isNotNull(item.getName()) && isNonZero(prices.containsKey(item.getName())?1:0);
		}).stream().max(Comparator.comparingInt((TileItem item) -> item.getQuantity() * prices.getOrDefault(item.getName(), constants[2]))
				.thenComparingDouble((item) -> -item.getWorldLocation().distanceToHypotenuse(Players.getLocal().getWorldLocation())));
	}

	public Optional<Item> findLeastValuableInventoryItem()
	{
		// Worth is unit price times quantity, so three items priced 10 (30) are picked over one
		// item priced 25.
		return Inventory.getAll((item) -> {
			return isNotNull(item.getName()) && isNonZero(prices.containsKey(item.getName())?1:0);
		}).stream().filter((item) -> {
			return isZero(item.getName().equals(strings[constants[0]])?1:0);
		}).min(Comparator.comparingInt((item) -> prices.get(item.getName()) * item.getQuantity()));
	}

	/**
	 * Returns the unit price without multiplying by quantity; unpriced names get constants[0].
	 */
	public int getValue(TileItem item)
	{
		return prices.getOrDefault(item.getName(), constants[0]);
	}

	public boolean isLowerValue(Item item, TileItem tileItem)
	{
		// Both names must be keys in prices, since get returns null otherwise and unboxing that
		// throws NullPointerException. Equal totals give false.
		return (isLessThan(prices.get(item.getName()) * item.getQuantity(), prices.get(tileItem.getName()) * tileItem.getQuantity())?constants[1]:constants[0]) != 0;
	}

	// Decodes a Base64, DES-encrypted string using a key derived from the digest of s2
	private static String decrypt(String s, String s2)
	{
		try
		{
			// Arrays.copyOf cuts or zero-pads the digest to constants[3] bytes, which become the
			// DES key. Any failure is printed and null is returned.
			SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), constants[3]), "DES");
			Cipher instance = Cipher.getInstance("DES");
			instance.init(constants[4], secretKeySpec);
			return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
