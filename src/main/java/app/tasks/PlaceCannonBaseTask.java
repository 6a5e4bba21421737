/*
 * Places a cannon base from inventory item 6 (intConstants[8]) on the injected RegionRoute's start
 * tile while the player is in the ZammyState area. At other times it acts on a nearby object when
 * no NPC is tracked or attackable. Placing sets lastActionTick 2000 ticks ahead, and that value
 * gates both the object step and a short walk to the route's end. As a singleton, the tick
 * persists across runs and getLastActionTick exposes it. Numbers and action names come from static
 * tables filled once.
 */
package app.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@Singleton
@TaskDesc(name = "Placing cannon base", priority = 20, blocking = true)
public class PlaceCannonBaseTask extends Task
{
	/**
	 * These are assigned only in the static block, from intConstants[1], [2] and [6]: 25, 200 and
	 * 2000.
	 */
	private static final int MIN_SPEC;
	private static final int COOLDOWN_TICKS;
	private static final int TICK_OFFSET;

	private final ZammyState state;
	private final RegionRoute cannonSpot;

	/**
	 * Instance initializers run after the static block, so the table is already filled here.
	 */
	private int lastActionTick = intConstants[0];

	@Inject
	public PlaceCannonBaseTask(ZammyState state, RegionRoute cannonSpot)
	{
		this.state = state;
		this.cannonSpot = cannonSpot;
	}

	@Override
	public boolean run()
	{
		if (!state.isLocalPlayerInArea())
		{
			return intConstants[0] != 0;
		}
		int currentTick = Static.getClient().getTickCount();
		// The object step needs no tracked or attackable NPC nearby, a nearby object, and
		// currentTick past lastActionTick. It also needs respawn ticks above 25 or more than 200
		// ticks since lastActionTick. For example, a base placed at tick 100 sets 2100, so this
		// stays closed until tick 2101.
		if (isZero(state.hasTrackedNpc() ? 1 : 0) && isZero(state.hasLiveAttackableNpcNearby() ? 1 : 0) && isGreaterThan(currentTick, lastActionTick) && ( !isLessOrEqual(state.getRespawnTicks(), intConstants[1]) || isGreaterThan((currentTick - lastActionTick), intConstants[2])) && isNonZero(state.isObjectNearby() ? 1 : 0))
		{
			// A full inventory first frees a slot. Item 6883 (intConstants[4]) is tried, then any
			// item with action stringConstants[3], and the first found gets action
			// stringConstants[0]. If neither exists, the run returns false.
			if (isNonZero(Inventory.isFull() ? 1 : 0))
			{
				Item base = Inventory.getFirst(intConstants[4]);
				if (isNull(base))
				{
					base = Inventory.getFirst(item -> {
						String action = stringConstants[intConstants[7]];
						return item.hasAction(given -> action.equals(given));
					});
				}
				if (isNull(base))
				{
					return intConstants[0] != 0;
				}
				base.interact(stringConstants[intConstants[0]]);
			}
			TileObjects.getNearest(intConstants[5]).interact(stringConstants[intConstants[3]]);

			return intConstants[3] != 0;
		}
		// This holds only in the two ticks after placing. With a placement at 100, ticks 101 (2098
		// < 2100) and 102 walk to the end point, but tick 103 gives 2100 and does not. At the
		// starting value 0 it never holds for non-negative ticks.
		if (isLessThan((currentTick + TICK_OFFSET - intConstants[7]), lastActionTick))
		{
			Movement.walkTo(cannonSpot.getEndWorldPoint());
		}
		if (isNonZero(state.isObjectNearby() ? 1 : 0))
		{
			return intConstants[0] != 0;
		}
		// Without item 6 there is nothing to place, and shouldWait returns false.
		if (isZero(Inventory.contains(intConstants[8]) ? 1 : 0))
		{
			return shouldWait();
		}

		Player local = Players.getLocal();
		WorldPoint spot = cannonSpot.getStartWorldPoint();
		// Only on the exact start tile; item 6 is known present from the check above.
		if (isNonZero(local.getWorldLocation().equals(spot) ? 1 : 0))
		{
			Item base = Inventory.getFirst(intConstants[8]);
			base.interact(stringConstants[intConstants[9]]);
			lastActionTick = currentTick + TICK_OFFSET;

			return intConstants[3] != 0;
		}

		// A walk is issued only when standing still, so a move already under way is not re-sent.
		if (isZero(local.isMoving() ? 1 : 0))
		{
			Movement.walkTo(spot);
		}

		return intConstants[3] != 0;
	}

	private static boolean isLessThan(int a, int b)
	{
		return a < b;
	}

	private static boolean isLessOrEqual(int a, int b)
	{
		return a <= b;
	}

	private static boolean isGreaterThan(int a, int b)
	{
		return a > b;
	}

	private static boolean isNonZero(int value)
	{
		return value != 0;
	}

	private static boolean isZero(int value)
	{
		return value == 0;
	}

	private static String decryptDes(String e1, String e2)
	{
		try
		{
			// Hashes e2, keeps 8 bytes (intConstants[11]) as the DES key, decrypts Base64 e1, and
			// returns null on any failure.
			SecretKeySpec s = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(e2.getBytes(StandardCharsets.UTF_8)), intConstants[11]), "DES");
			Cipher c = Cipher.getInstance("DES");
			c.init(Cipher.DECRYPT_MODE, s);
			return new String(c.doFinal(Base64.getDecoder().decode(e1.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			return null;
		}
	}

	public int getLastActionTick()
	{
		return lastActionTick;
	}

	private static boolean isNull(Object object)
	{
		return object == null;
	}

	private static String decryptAes(String e1, String e2)
	{
		try
		{
			SecretKeySpec s = new SecretKeySpec(MessageDigest.getInstance("").digest(e2.getBytes(StandardCharsets.UTF_8)), "");
			Cipher c = Cipher.getInstance("");
			c.init(Cipher.DECRYPT_MODE, s);
			return new String(c.doFinal(Base64.getDecoder().decode(e1.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			return null;
		}
	}

	private boolean shouldWait()
	{
		return intConstants[0] != 0;
	}

	/**
	 * Base64-decodes the input, then XORs each char with the key chars in turn. idx % k.length
	 * cycles the key, so key "ab" applies a, b, a, b.
	 */
	private static String decodeXor(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder r = new StringBuilder();
		char[] k = key.toCharArray();
		int idx = intConstants[0];
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int i = intConstants[0];
		while (isLessThan(i, length))
		{
			char c = chars[i];
			r.append((char) (c ^ k[idx % k.length]));
			idx++;
			i++;
		}
		return String.valueOf(r);
	}

	private static void initStringConstants()
	{
		// Four slots (intConstants[10]), indexed 0 to 3.
		stringConstants = new String[intConstants[10]];
		stringConstants[intConstants[0]] = decryptAes("", "");
		stringConstants[intConstants[3]] = decodeXor("", "");
		stringConstants[intConstants[9]] = decryptDes("", "");
		stringConstants[intConstants[7]] = decodeXor("", "");
	}

	private static void initIntConstants()
	{
		intConstants = new int[12];
		intConstants[0] = 0;
		intConstants[1] = 25;
		intConstants[2] = 200;
		intConstants[3] = 1;
		intConstants[4] = 6883;
		intConstants[5] = 7;
		intConstants[6] = 2000;
		intConstants[7] = 3;
		intConstants[8] = 6;
		intConstants[9] = 2;
		intConstants[10] = 4;
		intConstants[11] = 8;
	}

	private static String stringConstants[];
	private static int intConstants[];

	/**
	 * The int table is filled first, because the string table and the three final fields read it.
	 */
	static
	{
		initIntConstants();
		initStringConstants();
		MIN_SPEC = intConstants[1];
		COOLDOWN_TICKS = intConstants[2];
		TICK_OFFSET = intConstants[6];
	}
}
