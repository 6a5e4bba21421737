package app.tasks;

import com.google.inject.Singleton;

import net.unethicalite.client.Static;

@Singleton
public class TickTimer {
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

        if (isAtLeast(getTick() - Math.max(stopTick, startTick), constants[0])) {
            result = (constants[1] != 0);
        } else {
            result = constants[2] != 0;
        }
        return result;
    }

    public boolean isTimeElapsed() {
        int delta = getTick() - stopTick;
        int elapsed = getTick() - startTick;

        boolean condition1 = isAtLeast(elapsed, constants[0]);
        boolean condition2 = !isNonZero(delta) || isAtLeast(delta, constants[0]);

        return condition1 && condition2;
    }

    private int getTick() {
        return Static.getClient().getTickCount();
    }
}
