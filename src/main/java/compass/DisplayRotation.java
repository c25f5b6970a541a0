/*
 * Named constants for the four quarter-turn screen orientations.
 */
package compass;

/**
 * The four display rotations that MainActivity remaps the sensor axes for.
 */
public enum DisplayRotation {
    ROTATION_0,
    ROTATION_90,
    ROTATION_180,
    ROTATION_270
}
