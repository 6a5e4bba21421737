/*
 * Attacks the nearest NPC whose id comes from AttackProfile.BALFRUG_KREEYATH, but only while
 * ZammyState says the player is in its area and has no tracked NPC. Each run either returns false
 * early or issues one attack and returns true, and may first use an inventory item and turn on
 * special attack. Numbers and names come from two static tables that the static block fills once.
 */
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
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Killing minions", priority = 2, blocking = true)
public class KillMinionsTask extends Task
{
	private final ZammyState state;
	private final SquireZammyConfig config;

	@Override
	public boolean run()
	{
		// Returns false outside the area or when a tracked NPC already exists.
		if (!state.isLocalPlayerInArea() || isNonZero(state.hasTrackedNpc() ? 1 : 0))
		{
			return intConstants[0] != 0;
		}
		else
		{
			NPC npc = NPCs.getNearest(AttackProfile.BALFRUG_KREEYATH.getNpcId());
			if (!isNotNull(npc))
			{
				return intConstants[0] != 0;
			}
			else if (isNonZero(npc.isDead() ? 1 : 0))
			{
				return intConstants[0] != 0;
			}
			else
			{
				// With blowpipe use configured, spec energy of at least 50 (intConstants[2]) and
				// more than 10 (intConstants[3]) health missing, this uses item stringConstants[0]
				// with action stringConstants[1]. It then enables special attack if it is off, and
				// it runs even while already fighting.
				if (
					isNonZero(config.useBlowpipe() ? 1 : 0) &&
						isGreaterOrEqual(Combat.getSpecEnergy(), intConstants[2]) &&
						isGreaterThan(Combat.getMissingHealth(), intConstants[3])
				)
				{
					Item blowpipe = Inventory.getFirst(stringConstants[intConstants[0]]);
					if (isNotNull(blowpipe))
					{
						blowpipe.interact(stringConstants[intConstants[1]]);
					}
					if (isZero(Combat.isSpecEnabled() ? 1 : 0))
					{
						Combat.toggleSpec();
					}
				}
				// While already interacting, no new attack is issued and the run returns false.
				if (isNotNull(Players.getLocal().getInteracting()))
				{
					return intConstants[0] != 0;
				}
				else
				{
					// intConstants[4] (2) is both the attack action's index and the sleep
					// argument.
					npc.interact(stringConstants[intConstants[4]]);
					sleep(intConstants[4]);
					return intConstants[1] != 0;
				}
			}
		}
	}

	private static boolean isGreaterOrEqual(int a, int b)
	{
		return a >= b;
	}

	private static boolean isGreaterThan(int a, int b)
	{
		return a > b;
	}

	private static boolean isNotNull(Object object)
	{
		return object != null;
	}

	private static boolean isNonZero(int value)
	{
		return value != 0;
	}

	private static boolean isZero(int value)
	{
		return value == 0;
	}

	/**
	 * Hashes e2 and keeps the first 8 bytes (intConstants[6]) as the key, then Base64-decodes and
	 * decrypts e1 into UTF-8. Any failure prints the trace and returns null.
	 */
	private static String decryptDes(String e1, String e2)
	{
		try
		{
			SecretKeySpec s = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(e2.getBytes(StandardCharsets.UTF_8)), intConstants[6]), "DES");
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

	/**
	 * Same as decryptDes, but the whole digest is the key.
	 */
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

	private static void initStringConstants()
	{
		// Three slots (intConstants[5]), indexed 0, 1 and 2.
		stringConstants = new String[intConstants[5]];
		stringConstants[intConstants[0]] = decryptAes("", "");
		stringConstants[intConstants[1]] = decryptDes("", "");
		stringConstants[intConstants[4]] = decryptDes("", "");
	}

	private static void initIntConstants()
	{
		intConstants = new int[7];
		intConstants[0] = 0;
		intConstants[1] = 1;
		intConstants[2] = 50;
		intConstants[3] = 10;
		intConstants[4] = 2;
		intConstants[5] = 3;
		intConstants[6] = 8;
	}

	@Inject
	public KillMinionsTask(ZammyState state, SquireZammyConfig config)
	{
		this.state = state;
		this.config = config;
	}

	private static int intConstants[];

	private static String stringConstants[];

	/**
	 * The int table must be filled first, because initStringConstants reads its size and indexes
	 * from it.
	 */
	static
	{
		initIntConstants();
		initStringConstants();
	}
}
