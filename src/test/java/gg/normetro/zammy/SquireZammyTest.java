package gg.normetro.zammy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.tasks.HostedTest;
import app.tasks.PrayerPredictor;

import java.awt.image.BufferedImage;
import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.ui.overlay.OverlayPanel;

import org.junit.jupiter.api.Test;

class SquireZammyTest extends HostedTest
{
	private PrayerPredictor predictor()
	{
		return get(PrayerPredictor.class);
	}

	@Test
	void startRegistersTrackersOverlayAndTasksAndStopUndoesIt()
	{
		host.configManager.setConfiguration("squirezammy", "altarTeleport", "true");
		assertEquals(1, host.overlayManager.getOverlays().size());
		host.eventBus.post(new ProjectileSpawned(new Projectile(1213)));
		client.tickCount = 5;
		assertEquals(Prayer.PROTECT_FROM_MAGIC, predictor().getPredictedPrayer(0, false));

		host.tick();
		assertEquals(List.of("cast TELEPORT_TO_HOUSE"), actions());

		plugin.shutDown();
		host.eventBus.post(new ProjectileSpawned(new Projectile(1213)));
		host.tick();
		assertTrue(host.overlayManager.getOverlays().isEmpty());
		assertEquals(1, actions().size());
		assertEquals(Prayer.PROTECT_ITEM, predictor().getPredictedPrayer(5, false));
	}

	@Test
	void overlayDrawsTheStateAndTheCurrentTask()
	{
		OverlayPanel overlay = host.overlayManager.getOverlays().get(0);
		BufferedImage image = new BufferedImage(200, 120, BufferedImage.TYPE_INT_RGB);
		track(boss);
		host.tick();
		overlay.render(image.createGraphics());
		List<String> rows = overlay.getDrawnRows();
		assertEquals(6, rows.size());
		assertTrue(rows.get(1).endsWith("  true"));
		assertTrue(rows.get(2).endsWith("  true"));
		assertTrue(rows.get(3).endsWith("  0"));
		assertTrue(rows.get(4).endsWith("  0"));
		assertTrue(rows.get(5).endsWith("  Teleporting out"));

		plugin.setPaintDisabled(true);
		assertNull(overlay.render(image.createGraphics()));
	}

	@Test
	void tasksRunByPriorityAThrowIsPassedAndABlockingTaskEndsThePassAndSleeps()
	{
		// a nameless item makes the teleport task (priority 100) throw; spec is too low for the blowpipe
		client.inventory.add(new Item(1, null));
		client.localPlayer.specEnergy = 0;
		client.varbits.put(3976, 40);
		client.localPlayer.location = new WorldPoint(2927, 5330, 2);

		host.tick();
		// flicking (25, not blocking) acts, then killing minions (2, blocking) ends the pass before moving to the start tile (0)
		assertEquals(List.of("click widget EAGLE_EYE", "interact npc 3132"), actions());
		assertEquals("Killing minions", plugin.getManager().getCurrentTask());

		host.tick();
		host.tick();
		assertEquals(2, actions().size());
		host.tick();
		assertEquals(4, actions().size());
	}
}
