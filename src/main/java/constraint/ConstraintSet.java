/*
 * Moves views on circular constraints as a batch. clone snapshots every child's current circle,
 * constrainCircle overwrites single entries, and applyTo writes the stored values into the
 * matching children's LayoutParams and requests one layout pass. Calling clone after
 * constrainCircle discards those edits, since clone clears the map.
 */
package constraint;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashMap;

/**
 * Circle constraints by view id: copied from a layout's children by clone, changed by
 * constrainCircle and written back into the children's layout params by applyTo.
 */
public final class ConstraintSet {

    public final HashMap<Integer, Circle> circles = new HashMap<>();

    public final void clone(ConstraintLayout layout) {
        // Clearing first drops entries for views that are no longer in the layout.
        circles.clear();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            // Every child must carry ConstraintLayout.LayoutParams, or the cast throws.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) child.getLayoutParams();
            circles.put(child.getId(), new Circle(params.circleConstraint, params.circleRadius, params.circleAngle));
        }
    }

    public final void constrainCircle(int viewId, int centreId, int radius, float angle) {
        circles.put(viewId, new Circle(centreId, radius, angle));
    }

    /**
     * Children whose id the set does not hold keep their params.
     */
    public final void applyTo(ConstraintLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            Circle circle = circles.get(child.getId());
            if (circle != null) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) child.getLayoutParams();
                params.circleConstraint = circle.centreId;
                params.circleRadius = circle.radius;
                params.circleAngle = circle.angle;
            }
        }
        // The changed params take effect only after this layout request.
        layout.requestLayout();
    }

    /**
     * One view's circle: the centre view's id, the radius in pixels and the angle in degrees.
     */
    public static final class Circle {
        public final int centreId;
        public final int radius;
        public final float angle;

        public Circle(int centreId, int radius, float angle) {
            this.centreId = centreId;
            this.radius = radius;
            this.angle = angle;
        }
    }
}
