/*
 * Converts 1-based numbers to 0-based ones by subtracting one, e.g. 2 becomes 1.
 */
package util;

/**
 * Panel numbers 1..3 of MenuController to their ordinals 0..2.
 */
public final class Ordinals {
    public static int ordinal(int number) {
        return number - 1;
    }
}
