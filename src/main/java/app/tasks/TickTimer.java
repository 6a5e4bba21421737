/*
 * Measures game ticks since a start mark and a stop mark using the client's tick counter, with a
 * threshold of constants[0] = 4 ticks. markStart and markStop record the current tick.
 * hasElapsedSinceLastEvent tests four ticks since the later mark. isTimeElapsed needs four ticks
 * since start and, since stop, either four ticks or exactly zero. Guice's @Singleton gives
 * injected users one shared instance and therefore shared marks.
 */
package app.tasks;

import com.google.inject.Singleton;

import net.unethicalite.client.Static;

@Singleton
public class TickTimer {
    /**
     * Both marks stay 0 until first set, so early checks measure from tick 0.
     */
    private int startTick;
    private int stopTick;

    private static int[] constants;

    static
    {
        initConstants();
    }

    private static void initConstants()
    {
        constants = new int[3];
        constants[0] = 4;
        constants[1] = 1;
        constants[2] = 0;
    }

    public void markStart() {
        startTick = getTick();
    }

    public void markStop() {
        stopTick = getTick();
    }

    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }

    private static boolean isNonZero(int val) {
        return val != 0;
    }

    public boolean hasElapsedSinceLastEvent() {
        boolean result = false;

        // For example, start at 100, stop at 102: at tick 105 the gap is 3, which is false, and at
        // tick 106 it is 4, which is true.
        if (isAtLeast(getTick() - Math.max(stopTick, startTick), constants[0])) {
            result = (constants[1] != 0);
        } else {
            result = constants[2] != 0;
        }
        return result;
    }

    public boolean isTimeElapsed() {
        int sinceStop = getTick() - stopTick;
        int sinceStart = getTick() - startTick;

        boolean startElapsed = isAtLeast(sinceStart, constants[0]);
        // A gap of zero counts as elapsed. With start at 100 and stop at 110, tick 110 returns
        // true, but tick 112 returns false until tick 114.
        boolean stopElapsed = !isNonZero(sinceStop) || isAtLeast(sinceStop, constants[0]);

        return startElapsed && stopElapsed;
    }

    private int getTick() {
        // Reads the live client counter on every call rather than caching it.
        return Static.getClient().getTickCount();
    }
}
