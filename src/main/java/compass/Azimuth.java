/*
 * The constructor converts a raw heading into a normalised angle and its compass point; both
 * fields are fixed afterwards.
 */
package compass;

import com.dornetec.tools.flashlight.R;

/**
 * A heading in degrees, normalised to [0, 360), e.g. -90 becomes 270, and the compass point whose
 * 45 degree sector holds it.
 */
public final class Azimuth {

    public final float degrees;
    public final CardinalDirection cardinalDirection;

    public Azimuth(float azimuth) {
        // Java's % keeps the sign of the dividend, so 360 is added and % applied again: -90 % 360
        // = -90, + 360 = 270, % 360 = 270.
        degrees = (azimuth % 360 + 360) % 360;
        // Each sector is centred on its point, so N runs from 337.5 up to (not including) 22.5.
        cardinalDirection = CardinalDirection.values()[(int) ((degrees + 22.5f) / 45) % 8];
    }

    /**
     * In clockwise order from north; Azimuth picks them by index.
     */
    public enum CardinalDirection {
        N(R.string.direction_n),
        NE(R.string.direction_ne),
        E(R.string.direction_e),
        SE(R.string.direction_se),
        S(R.string.direction_s),
        SW(R.string.direction_sw),
        W(R.string.direction_w),
        NW(R.string.direction_nw);

        public final int labelResId;

        CardinalDirection(int labelResId) {
            this.labelResId = labelResId;
        }
    }
}
