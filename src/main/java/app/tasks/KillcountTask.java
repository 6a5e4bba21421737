package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Worlds;
import net.unethicalite.client.Static;

@TaskDesc(name = "Getting Killcount", priority = 5)
public class KillcountTask extends Task
{
	private static final String TARGET_NPC_NAME = xorDecode("", "");
	private static final WorldPoint AREA_CENTER = new WorldPoint(2909, 5353, 2);
	private static final int MAX_DISTANCE_FROM_AREA_CENTER = 24;
	private static final int HOP_IF_DISTANCE_FROM_AREA = 10;
	private static final String NPC_ACTION = cipherDecode("", "");

	private final ZammyState context;
	private final Client client;

	@Inject
	public KillcountTask(ZammyState context)
	{
		this.context = context;
		this.client = Static.getClient();
	}

	@Override
	public boolean run()
	{
		if (!context.isLocalPlayerInArea())
		{
			return false;
		}

		int killcount = context.getVarbitValue();
		int killcountTarget = getKillcountTarget();
		if (killcount >= killcountTarget)
		{
			return false; //already enough kills
		}
		if (Players.getLocal().getInteracting() != null)
		{
			return false;
		}

		NPC npc = NPCs.getNearest(x -> !x.isDead()
				&& x.getName().equals(TARGET_NPC_NAME)
				&& x.distanceTo(AREA_CENTER) <= MAX_DISTANCE_FROM_AREA_CENTER);

		if (npc == null)
		{
			if (Players.getLocal().distanceTo(AREA_CENTER) <= HOP_IF_DISTANCE_FROM_AREA)
			{
				//no target nearby, hop to another members world
				Worlds.hopTo(Worlds.getRandom(x -> x.isMembers() && x.isNormal()));
				sleep(4); //wait for world hop
				return true;
			}
			return false;
		}

		npc.interact(NPC_ACTION);
		sleep(2);
		return true;
	}

	//the required kill count depends on which of these varbits is set
	private int getKillcountTarget()
	{
		if (client.getVarbitValue(12868) == 2)
		{
			return 15;
		}
		if (client.getVarbitValue(12867) == 2)
		{
			return 25;
		}
		if (client.getVarbitValue(12866) == 2)
		{
			return 30;
		}
		if (client.getVarbitValue(12865) == 2)
		{
			return 35;
		}

		return 40;
	}

	private static String cipherDecode(String ciphertext, String key)
	{
		try
		{
			MessageDigest digest = MessageDigest.getInstance("");
			byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));

			SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "");
			Cipher cipher = Cipher.getInstance("");

			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			byte[] decodedBytes = Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8));
			byte[] decryptedBytes = cipher.doFinal(decodedBytes);

			return new String(decryptedBytes, StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static String xorDecode(String data, String key)
	{
		data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : data.toCharArray())
		{
			result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(result);
	}
}
