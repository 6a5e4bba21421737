/*
 * Wraps one NPC and classifies it by comparing its current animation with a fixed idle animation
 * id. isAnimating is true for a non-null NPC that is not dead and whose animation differs from
 * IDLE_ANIMATION. isInactive is true for a non-null NPC that is dead or playing IDLE_ANIMATION. A
 * null NPC makes both false, so the two are not strict opposites.
 */
package app.tasks;

import net.runelite.api.NPC;

public class NpcState {
    private final NPC npc;

    private static int[] constants;
    public static final int IDLE_ANIMATION;

    static
    {
        initConstants();
        // Reads constants, so initConstants must run first within this static block.
        IDLE_ANIMATION = constants[0];
    }

    private static void initConstants()
    {
        constants = new int[3];
        constants[0] = 6949;
        constants[1] = 1;
        // Evaluates to 1 & ~11 = 0, which both checks read as false, while constants[1] reads as
        // true.
        constants[2] = ((17 ^ 16) & ~(41 ^ 34));
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }


    public NpcState(NPC npc) {
        this.npc = npc;
    }

    public NPC getNpc() {
        return npc;
    }

    public boolean isAnimating() {
        boolean result;
        // The dead flag becomes 1 or 0, and isZero therefore means the NPC is not dead.
        if (isNotNull(npc) && isZero(npc.isDead() ? 1 : 0)
                && isNotEqual(npc.getAnimation(), IDLE_ANIMATION)) {
            result = constants[1] != 0;
        } else {
            result = constants[2] != 0;
        }
        return result;
    }

    public boolean isInactive() {
        boolean result;
        if (isNotNull(npc)
                && (!isZero(npc.isDead() ? 1 : 0) || isEqual(npc.getAnimation(), IDLE_ANIMATION))) {
            result = constants[1] != 0;
        } else {
            result = constants[2] != 0;
        }
        return result;
    }

    private static boolean isZero(int val) {
        return val == 0;
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static boolean isNotEqual(int a, int b) {
        return a != b;
    }
}
