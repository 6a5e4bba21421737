package app.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.coords.RectangularArea;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Vars;

@Singleton
public class ZammyState
{
	private static String[] npcNames;
	private static final int respawnDelay;
	private static final RectangularArea zoneArea;
	private static int[] constants;
	private final Client client;
	private int despawnTick;
	private int despawnCount;
	@Getter
	private NpcState trackedNpc;

	@Inject
	public ZammyState(final Client client)
	{
		this.despawnTick = ZammyState.constants[0];
		this.client = client;
	}

	public boolean isObjectNearby()
	{
		final int[] cannonIds = new int[ZammyState.constants[3]];
		cannonIds[ZammyState.constants[1]] = ZammyState.constants[6];
		cannonIds[ZammyState.constants[2]] = ZammyState.constants[7];
		return TileObjects.getNearest(cannonIds) != null;
	}

	public int getVarbitValue()
	{
		return Vars.getBit(ZammyState.constants[5]);
	}

	public boolean matches(final String name)
	{
		return ZammyState.constants[1] != 0;
	}

	public boolean isInTargetRegion()
	{
		if (this.getRespawnTicks() <= ZammyState.constants[8])
		{
			return ZammyState.constants[1] != 0;
		}
		final List<NPC> liveMinions = NPCs.getAll(n -> !n.isDead() && AttackProfile.of(n) != null);
		return (ZammyState.constants[3] == liveMinions.size() || Combat.getMissingHealth() > 0 && ZammyState.constants[2] == liveMinions.size()) ? (ZammyState.constants[2] != 0) : (ZammyState.constants[1] != 0);
	}

	public boolean isLocalPlayerInArea()
	{
		final NPC nearestMinion = NPCs.getNearest(n -> !n.isDead() && AttackProfile.of(n) != null);
		return nearestMinion != null;
	}

	public boolean isAttackableNpcNearby()
	{
		final NPC nearestMinion = NPCs.getNearest(n -> AttackProfile.of(n) != null);
		return nearestMinion != null;
	}

	public boolean isNpcAreaClear()
	{
		int[] mapRegions;
		for (int length = (mapRegions = this.client.getMapRegions()).length, i = ZammyState.constants[1]; i < length; ++i)
		{
			if (mapRegions[i] == RegionRoute.getRegionId())
			{
				return ZammyState.constants[2] != 0;
			}
		}
		return ZammyState.constants[1] != 0;
	}

	@Subscribe
	public void onGameTick(final GameTick event)
	{
		if (this.trackedNpc != null)
		{
			return;
		}
		final NPC matchingZammy = NPCs.getNearest(ZammyState.npcNames[ZammyState.constants[3]]);
		if (matchingZammy == null)
		{
			return;
		}
		this.trackedNpc = new NpcState(matchingZammy);
	}

	public boolean hasLiveAttackableNpcNearby()
	{
		return this.trackedNpc != null && this.trackedNpc.isAnimating();
	}

	public boolean hasTrackedNpc()
	{
		return this.trackedNpc != null;
	}

	public boolean isLowHealth()
	{
		return Combat.getCurrentHealth() <= ZammyState.constants[15];
	}

	public int getRespawnTicks()
	{
		if (this.despawnTick == ZammyState.constants[0])
		{
			return ZammyState.constants[0];
		}
		return this.despawnTick + ZammyState.respawnDelay - this.client.getTickCount();
	}

	public int getDespawnCount()
	{
		return this.despawnCount;
	}

	@Subscribe
	public void onNpcSpawned(final NpcSpawned event)
	{
		if (!event.getNpc().getName().equals(ZammyState.npcNames[ZammyState.constants[1]]))
		{
			return;
		}
		this.trackedNpc = new NpcState(event.getNpc());
	}

	public boolean isInArea(final WorldPoint worldPoint)
	{
		final RegionPoint regionPoint = RegionPoint.fromWorld(worldPoint);
		return this.isNpcAreaClear() && regionPoint.getX() >= ZammyState.zoneArea.getMinX() && regionPoint.getX() <= ZammyState.zoneArea.getMaxX() && regionPoint.getY() >= ZammyState.zoneArea.getMinY() && regionPoint.getY() <= ZammyState.zoneArea.getMaxY();
	}

	public boolean isInArea()
	{
		final WorldPoint localWorldLocation = Players.getLocal().getWorldLocation();
		return this.isInArea(localWorldLocation);
	}

	@Subscribe
	public void onNpcDespawned(final NpcDespawned event)
	{
		if (!event.getNpc().getName().equals(ZammyState.npcNames[ZammyState.constants[2]]))
		{
			return;
		}
		if (this.isInArea())
		{
			this.despawnCount += ZammyState.constants[2];
		}
		this.despawnTick = this.client.getTickCount();
		this.trackedNpc = null;
	}

	static
	{
		initConstants();
		initNpcNames();
		respawnDelay = ZammyState.constants[4];
		zoneArea = new RectangularArea(ZammyState.constants[9], ZammyState.constants[10], ZammyState.constants[11], ZammyState.constants[12]);
	}

	private static void initConstants()
	{
		(constants = new int[16])[0] = -1;
		ZammyState.constants[1] = 0;
		ZammyState.constants[2] = 1;
		ZammyState.constants[3] = (0 ^ -1 ^ (0 ^ -1) ^ 2);
		ZammyState.constants[4] = 150;
		ZammyState.constants[5] = 3976;
		ZammyState.constants[6] = 7;
		ZammyState.constants[7] = 43029;
		ZammyState.constants[8] = 10;
		ZammyState.constants[9] = 35;
		ZammyState.constants[10] = 4;
		ZammyState.constants[11] = 60;
		ZammyState.constants[12] = 20;
		ZammyState.constants[13] = 1 + 1 + 1;
		ZammyState.constants[14] = 8;
		ZammyState.constants[15] = 45;
	}

	private static void initNpcNames()
	{
		(npcNames = new String[ZammyState.constants[13]])[ZammyState.constants[1]] = decryptBlowfish("lAipcJ989pHDMnLhaQ3AIak3mCCJiD4u", "mUQac");
		ZammyState.npcNames[ZammyState.constants[2]] = decryptDes("FHulW0ZNZHcAK/OvtQHkibKKmjPtbyAC", "nLcNK");
		ZammyState.npcNames[ZammyState.constants[3]] = decryptDes("8nqghtOzVXPJYud+d2S72lESFh4HX/e1", "hmlZF");
	}

	private static String decryptBlowfish(final String data, final String key)
	{
		try
		{
			final MessageDigest md = MessageDigest.getInstance("MD5");
			final byte[] digestedKey = md.digest(key.getBytes(StandardCharsets.UTF_8));
			final SecretKeySpec keySpec = new SecretKeySpec(digestedKey, "Blowfish");
			final Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(ZammyState.constants[3], keySpec);
			final byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)));
			return new String(decrypted, StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static String decryptDes(final String data, final String key)
	{
		try
		{
			final MessageDigest md = MessageDigest.getInstance("MD5");
			final byte[] digestedKey = Arrays.copyOf(md.digest(key.getBytes(StandardCharsets.UTF_8)), ZammyState.constants[14]);
			final SecretKeySpec keySpec = new SecretKeySpec(digestedKey, "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(ZammyState.constants[3], keySpec);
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
