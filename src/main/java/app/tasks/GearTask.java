package app.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.zammy.SquireZammyConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.items.Inventory;

public abstract class GearTask extends Task
{
	private static String[] equipActions;
	protected final SquireZammyConfig zammyConfig;
	protected final ZammyState zammyState;
	private static int[] constants;

	public GearTask(final SquireZammyConfig zammyConfig, final ZammyState zammyState)
	{
		this.zammyConfig = zammyConfig;
		this.zammyState = zammyState;
	}

	public int[] getSetupIds(final ConfigStorageBox<EquipmentSetup> configStorageBox)
	{
		final EquipmentSetup equipmentSetup = configStorageBox.selected(EquipmentSetup.class);
		return (equipmentSetup != null) ? equipmentSetup.getIds() : new int[GearTask.constants[0]];
	}

	public int[] getRangedGearIds()
	{
		return this.getSetupIds(this.zammyConfig.rangedGear());
	}

	public int[] getMageGearIds()
	{
		return this.getSetupIds(this.zammyConfig.mageGear());
	}

	public boolean hasItems(final int[] itemIds)
	{
		return Inventory.contains(itemIds);
	}

	public boolean interactWithItems(final int[] itemIds)
	{
		final List<Item> items = Inventory.getAll(itemIds);
		if (items.isEmpty())
		{
			return GearTask.constants[0] != 0;
		}
		// at most constants[1] items are handled per call
		for (int i = GearTask.constants[0]; i < Math.min(items.size(), GearTask.constants[1]); ++i)
		{
			items.get(i).interact(action -> action != null && (action.equals(GearTask.equipActions[GearTask.constants[0]]) || action.equals(GearTask.equipActions[GearTask.constants[2]]) || action.equals(GearTask.equipActions[GearTask.constants[3]])));
		}
		return GearTask.constants[2] != 0;
	}

	static
	{
		initConstants();
		initEquipActions();
	}

	private static void initConstants()
	{
		(constants = new int[5])[0] = 0;
		GearTask.constants[1] = 7;
		GearTask.constants[2] = 1;
		GearTask.constants[3] = 2;
		GearTask.constants[4] = 3;
	}

	private static void initEquipActions()
	{
		(equipActions = new String[GearTask.constants[4]])[GearTask.constants[0]] = decryptBlowfish("", "");
		GearTask.equipActions[GearTask.constants[2]] = decryptBlowfish("", "");
		GearTask.equipActions[GearTask.constants[3]] = decryptBlowfish("", "");
	}

	private static String decryptBlowfish(final String data, final String key)
	{
		try
		{
			final MessageDigest md = MessageDigest.getInstance("");
			final byte[] digestedKey = md.digest(key.getBytes(StandardCharsets.UTF_8));
			final SecretKeySpec keySpec = new SecretKeySpec(digestedKey, "Blowfish");
			final Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(GearTask.constants[3], keySpec);
			final byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)));
			return new String(decrypted, StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
