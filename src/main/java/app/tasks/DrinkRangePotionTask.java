package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Drinking range potion")
public class DrinkRangePotionTask extends Task
{
	private static final String POTION_ACTION = xorDecode("", "");
	private static final String POTION_NAME_PART = cipherDecode("", "");
	private static final String ALT_POTION_NAME_PART = des_decode("", "");
	private final ZammyState context;
	private static final int MAX_TICKS_BEFORE_RESPAWN = 5;
	private static final int MAX_RANGE_LEVEL_BOOST_TO_DRINK = 6; //will not drink above this boost

	@Inject
	public DrinkRangePotionTask(ZammyState context)
	{
		this.context = context;
	}

	@Override
	public boolean run()
	{
		if (context.isLocalPlayerInArea() && !context.hasTrackedNpc())
		{
			if (context.getRespawnTicks() > MAX_TICKS_BEFORE_RESPAWN) //too early before the respawn
			{
				return false;
			}

			Item rangePotion = Inventory.getFirst(item -> item.getName().toLowerCase().contains(POTION_NAME_PART)
					|| item.getName().toLowerCase().contains(ALT_POTION_NAME_PART));

			if (rangePotion == null)
			{
				return false;
			}

			if (Skills.getBoostedLevel(Skill.RANGED) - Skills.getLevel(Skill.RANGED) > MAX_RANGE_LEVEL_BOOST_TO_DRINK)
			{
				return false; //don't drink potion above certain boost
			}

			rangePotion.interact(POTION_ACTION); //drink potion
			return true;
		}

		return false;
	}

	private static String des_decode(String c, String k)
	{
		try
		{
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(k.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			byte[] decodedValue = Base64.getDecoder().decode(c.getBytes(StandardCharsets.UTF_8));
			byte[] decrypted = cipher.doFinal(decodedValue);
			return new String(decrypted, StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static String cipherDecode(String data, String password)
	{
		try
		{
			MessageDigest digest = MessageDigest.getInstance("");
			byte[] passwordBytes = digest.digest(password.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec keySpec = new SecretKeySpec(passwordBytes, "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			byte[] decodedData = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
			byte[] decryptedData = cipher.doFinal(decodedData);
			return new String(decryptedData, StandardCharsets.UTF_8);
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
