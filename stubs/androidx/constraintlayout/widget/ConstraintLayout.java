// Stands in for androidx.constraintlayout.widget.ConstraintLayout: a FrameLayout that also centres children on circles round a sibling.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import constraint.ConstraintSet;

public class ConstraintLayout extends FrameLayout {

    /** Applied by the next layout pass, then dropped. */
    private ConstraintSet constraintSet;

    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attributes) {
        super(context, attributes);
    }

    public void setConstraintSet(ConstraintSet set) {
        constraintSet = set;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (constraintSet != null) {
            constraintSet.applyTo(this);
            constraintSet = null;
        }
        super.onLayout(changed, left, top, right, bottom);
        // Only circle constraints are honoured here, and every other child keeps FrameLayout
        // placement, whereas the real layout solves all of its constraints.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            View centre = params.circleConstraint == LayoutParams.UNSET ? null : findViewById(params.circleConstraint);
            if (centre != null) {
                // Angle 0 points up and grows clockwise, as in the real layout.
                double angle = Math.toRadians(params.circleAngle);
                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();
                int x = (int) Math.round((centre.getLeft() + centre.getRight()) / 2.0 + params.circleRadius * Math.sin(angle) - width / 2.0);
                int y = (int) Math.round((centre.getTop() + centre.getBottom()) / 2.0 - params.circleRadius * Math.cos(angle) - height / 2.0);
                child.layout(x, y, x + width, y + height);
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attributes) {
        return new LayoutParams(super.generateLayoutParams(attributes));
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(super.generateDefaultLayoutParams());
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return new LayoutParams((FrameLayout.LayoutParams) super.generateLayoutParams(params));
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof LayoutParams;
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public static final int UNSET = -1;

        public int circleConstraint = UNSET;
        public int circleRadius;
        public float circleAngle;

        public LayoutParams(FrameLayout.LayoutParams source) {
            super(source);
        }
    }
}
