/*
 * Sends the player to attack the nearest live profiled minion when the NPC area isn't clear and
 * the respawn counter is above 10. It shares the same area and tracked-NPC guards as the other
 * tasks. The attack action text is stored encrypted and decrypted once at class load by
 * decryptString, which uses MD5 to derive a Blowfish key. run returns true only when it issues
 * that interaction.
 */
package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zammy.SquireZammyConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Killing last minion with ranged")
public class LastMinionRangedKillTask extends Task
{
	/**
	 * Holds a single entry, the interaction action passed to minion.interact, decrypted once in
	 * the static block.
	 */
	private static String[] stringConstants;
	private final ZammyState zammyState;
	private static int[] intConstants;
	private final SquireZammyConfig config;
	private final Client client;

	@Inject
	public LastMinionRangedKillTask(ZammyState zammyState, SquireZammyConfig config, Client client)
	{
		this.zammyState = zammyState;
		this.config = config;
		this.client = client;
	}

	static
	{
		initConstants();
		// Order matters: initStrings sizes the array from intConstants[2] and decryptString reads
		// intConstants[3], so initConstants must run first.
		initStrings();
	}

	private static boolean isNotNull(Object value)
	{
		return (value != null);
	}

	private static boolean isNull(Object value)
	{
		return (value == null);
	}

	private static boolean isZero(int value)
	{
		return (value == 0);
	}

	private static boolean isNonZero(int value)
	{
		return (value != 0);
	}

	// Blowfish-decrypts a Base64 string, keyed with the MD5 digest of the passphrase
	private static String decryptString(String ciphertext, String passphrase)
	{
		try
		{
			final MessageDigest md = MessageDigest.getInstance("MD5");
			final byte[] digestOfPassword = md.digest(passphrase.getBytes(StandardCharsets.UTF_8));

			final SecretKeySpec key = new SecretKeySpec(digestOfPassword, "Blowfish");
			final Cipher cipher = Cipher.getInstance("Blowfish");
			// Mode 2 is Cipher.DECRYPT_MODE.
			cipher.init(LastMinionRangedKillTask.intConstants[3], key);

			final byte[] ciphertextBytes = Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8));
			final byte[] plaintextBytes = cipher.doFinal(ciphertextBytes);

			return new String(plaintextBytes, StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Any failure, such as bad Base64, wrong padding or an unavailable algorithm, prints
			// the trace and yields null, leaving the stored action null.
			return null;
		}
	}

	@Override
	public boolean run()
	{
		if (isZero(this.zammyState.isLocalPlayerInArea() ? 1 : 0) || isNonZero(this.zammyState.hasTrackedNpc() ? 1 : 0))
			return (LastMinionRangedKillTask.intConstants[0] != 0);

		// Runs only when the area isn't clear and more than 10 respawn ticks remain; with exactly
		// 10 or fewer, the task returns false.
		if (isZero(((this.zammyState.isNpcAreaClear()) ? 1 : 0)) && !isLessOrEqual(this.zammyState.getRespawnTicks(), LastMinionRangedKillTask.intConstants[1]))
		{
			final Actor interacting = Players.getLocal().getInteracting();
			// Skips while the player is already interacting with anything, so it never switches an
			// ongoing target.
			if (isNotNull(interacting))
				return (LastMinionRangedKillTask.intConstants[0] != 0);

			final NPC minion = NPCs.getNearest(npc ->
			{
				int n;
				// n becomes 1 for a live NPC that AttackProfile.of recognises and 0 otherwise; the
				// low bit then decides the match.
				if (isZero((npc.isDead()) ? 1 : 0) && isNotNull(AttackProfile.of(npc)))
				{
					n = LastMinionRangedKillTask.intConstants[2];
					"".length();
					if (-" ".length() != -" ".length())
						return "".length() != 0;
				}
				else
				{
					n = LastMinionRangedKillTask.intConstants[0];
				}
				return (n & 1) != 0;
			});

			if (isNull(minion))
				return (LastMinionRangedKillTask.intConstants[0] != 0);

			// Index 0 selects the one decrypted action string.
			minion.interact(LastMinionRangedKillTask.stringConstants[LastMinionRangedKillTask.intConstants[0]]);

			return (LastMinionRangedKillTask.intConstants[2] != 0);
		}

		return (0 != LastMinionRangedKillTask.intConstants[0]);
	}

	private static void initConstants()
	{
		LastMinionRangedKillTask.intConstants = new int[4];
		LastMinionRangedKillTask.intConstants[0] = 0;
		// 4 ^ 0xE is binary 0100 XOR 1110 = 1010, which is 10, the respawn-tick threshold.
		LastMinionRangedKillTask.intConstants[1] = (4 ^ 0xE);
		LastMinionRangedKillTask.intConstants[2] = " ".length();
		LastMinionRangedKillTask.intConstants[3] = "  ".length();
	}

	private static boolean isLessOrEqual(int value1, int value2)
	{
		return (value1 <= value2);
	}

	private static void initStrings()
	{
		LastMinionRangedKillTask.stringConstants = new String[LastMinionRangedKillTask.intConstants[2]];
		LastMinionRangedKillTask.stringConstants[LastMinionRangedKillTask.intConstants[0]] = decryptString("WlPt15vNK/k=", "ozUjQ");
	}
}
