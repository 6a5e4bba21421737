package gg.normetro.zammy;

import net.runelite.api.Prayer;

/** The offensive prayers the settings offer: the ranged ones and the magic ones. */
public enum OffensivePrayer {
    EAGLE_EYE(Prayer.EAGLE_EYE),
    RIGOUR(Prayer.RIGOUR),
    MYSTIC_MIGHT(Prayer.MYSTIC_MIGHT),
    AUGURY(Prayer.AUGURY);

    private final Prayer[] prayers;

    OffensivePrayer(Prayer... prayers) {
        this.prayers = prayers;
    }

    public Prayer[] getPrayers() {
        return prayers;
    }
}
