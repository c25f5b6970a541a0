/*
 * Gives the ConstraintState styleable array one name for reading a state element's attributes.
 */
package constraint;

import com.dornetec.tools.flashlight.R;

/**
 * A state element's attributes: android:id at index 0, the constraints layout at index 1.
 */
public final class Styleable {
    public static final int[] ATTRIBUTES = R.styleable.ConstraintState;
}
