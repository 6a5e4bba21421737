package example;

import gg.normetro.zammy.SquireZammy;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Projectile;
import net.runelite.api.TileObject;
import net.runelite.api.World;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.Host;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.unethicalite.api.magic.SpellBook;

/** Does the host's part: fills a world, loads the plug-in, posts ticks and events, and prints what the plug-in sent. */
public class Example
{
    public static void main(String[] args) throws IOException
    {
        Host host = new Host();
        Client client = host.client;
        // the Zamorak boss's room: region 11603, plane 2
        client.plane = 2;
        client.mapRegions = new int[]{11603};
        client.varbits.put(3976, 40);
        client.localPlayer.location = new WorldPoint(2918, 5324, 2);
        client.localPlayer.health = 80;
        NPC boss = new NPC(3129, "K'ril Tsutsaroth", new WorldPoint(2924, 5321, 2));
        NPC karlak = new NPC(3130, "Tstanon Karlak", new WorldPoint(2928, 5326, 2));
        client.npcs.addAll(List.of(karlak,
                new NPC(3131, "Zakl'n Gritch", new WorldPoint(2930, 5322, 2)),
                new NPC(3132, "Balfrug Kreeyath", new WorldPoint(2926, 5318, 2))));
        client.inventory.addAll(List.of(new Item(6, "Cannon base", "Set-up"), new Item(385, "Shark", "Eat"),
                new Item(12625, "Stamina potion(4)", "Drink"), new Item(2444, "Ranging potion(4)", "Drink")));
        client.equipment.put(EquipmentInventorySlot.WEAPON, new Item(11785, "Armadyl crossbow", "Remove"));
        client.objects.add(new TileObject(7, "Dwarf multicannon", new WorldPoint(2927, 5330, 2)));
        client.worlds.add(new World(302, true, true));
        client.castableSpells.add(SpellBook.Ancient.BLOOD_BARRAGE);

        SquireZammy plugin = host.load(new SquireZammy());
        OverlayPanel overlay = host.overlayManager.getOverlays().get(0);
        for (int tick = 1; tick <= 12; tick++)
        {
            switch (tick)
            {
                case 2 ->
                {
                    karlak.animation = 6945;
                    host.eventBus.post(new AnimationChanged(karlak));
                }
                case 3 -> host.eventBus.post(new ProjectileSpawned(new Projectile(1209)));
                case 5 ->
                {
                    client.npcs.add(boss);
                    host.eventBus.post(new NpcSpawned(boss));
                }
                case 10 ->
                {
                    client.npcs.remove(boss);
                    host.eventBus.post(new NpcDespawned(boss));
                }
                default ->
                {
                }
            }
            int seen = client.actions.size();
            host.tick();
            System.out.println("tick " + client.tickCount + ": " + plugin.getManager().getCurrentTask()
                    + " " + client.actions.subList(seen, client.actions.size()));
            BufferedImage image = new BufferedImage(260, 120, BufferedImage.TYPE_INT_RGB);
            Graphics2D graphics = image.createGraphics();
            overlay.render(graphics);
            graphics.dispose();
            ImageIO.write(image, "png", new File("target/overlay.png"));
        }
    }
}
