/*
 * Draws a compass as a ConstraintLayout whose inflated children are reached through a data
 * binding. onSizeChanged scales the labels' text sizes to the view width and hides the view.
 * setAzimuth then rotates the rose image, rebuilds the label positions on circles around it and
 * shows the view again. Text sizes and circle radii come from float dimension resources used as
 * fractions of the width.
 */
package com.dornetec.tools.flashlight.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornetec.tools.flashlight.R;

import bindings.CompassViewBinding;

import databinding.BindingUtil;
import databinding.ViewDataBinding;

import constraint.ConstraintSet;

import compass.Azimuth;

public final class CompassView extends ConstraintLayout {

    public final int compassRoseImageId;
    public final CompassViewBinding binding;

    public CompassView(Context context, AttributeSet attributes) {
        super(context, attributes);

        compassRoseImageId = R.id.compass_rose_image;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Counting children before and after inflating shows how many root views the layout added,
        // since attaching to this view appends them after the existing children.
        int childCount = getChildCount();
        inflater.inflate(R.layout.compass_view, this, true);
        int newChildCount = getChildCount();
        int addedCount = newChildCount - childCount;
        ViewDataBinding inflated;
        // A single added root is bound on its own; it is the last child.
        if (addedCount == 1) {
            View childAt = getChildAt(newChildCount - 1);
            inflated = BindingUtil.mapper.getDataBinder(childAt);
        } else {
            // the layout added several root views: bind all of them together
            View[] roots = new View[addedCount];
            for (int i = 0; i < addedCount; i++) {
                roots[i] = getChildAt(i + childCount);
            }
            inflated = BindingUtil.mapper.getDataBinder(roots);
        }
        binding = (CompassViewBinding) inflated;
    }

    /**
     * Reads a dimension resource stored as a plain float, resolving references, and returns it
     * unscaled; callers use it as a fraction of the width.
     */
    public final float getFloatResource(int id) {
        TypedValue value = new TypedValue();
        getResources().getValue(id, value, true);
        return value.getFloat();
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        // The view stays hidden until setAzimuth repositions the labels for the new size and makes
        // it visible again.
        setVisibility(INVISIBLE);

        // Each size is the width times a factor, in pixels; for example, width 600 with factor
        // 0.05 gives 30px.
        binding.statusDegreesText.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * getFloatResource(R.dimen.status_degrees_text_size_factor));
        binding.statusCardinalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * getFloatResource(R.dimen.status_cardinal_direction_text_size_factor));

        float cardinalDirectionTextSize = getFloatResource(R.dimen.cardinal_direction_text_size_factor);
        binding.cardinalText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * cardinalDirectionTextSize);
        binding.cardinalText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * cardinalDirectionTextSize);
        binding.cardinalText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * cardinalDirectionTextSize);
        binding.cardinalText4.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * cardinalDirectionTextSize);

        float degreeTextSize = getFloatResource(R.dimen.degree_text_size_factor);
        binding.degreeText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * degreeTextSize);
        binding.degreeText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * degreeTextSize);
        binding.degreeText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * degreeTextSize);
        binding.degreeText4.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * degreeTextSize);
        binding.degreeText5.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * degreeTextSize);
        binding.degreeText6.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * degreeTextSize);
        binding.degreeText7.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * degreeTextSize);
        binding.degreeText8.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * degreeTextSize);
        binding.degreeText9.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * degreeTextSize);
        binding.degreeText10.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * degreeTextSize);
        binding.degreeText11.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * degreeTextSize);
        binding.degreeText12.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * degreeTextSize);
    }

    public final void setAzimuth(Azimuth azimuth) {
        // Negated so the rose turns against the heading: an azimuth of 45 rotates the rose to -45,
        // putting the north label at -45 and east at 45.
        float degrees = -azimuth.degrees;

        binding.compassRoseImage.setRotation(degrees);

        ConstraintSet set = new ConstraintSet();
        // Starting from a clone of the current constraints keeps every other constraint and
        // replaces only the circle ones set below.
        set.clone(this);

        float cardinalDirectionTextRatio = getFloatResource(R.dimen.cardinal_direction_text_ratio);
        // The radius is half the width minus the ratio times the width; for example, width 600 and
        // ratio 0.1 give 300 - 60 = 240 pixels.
        int cardinalDirectionTextRadius = getWidth() / 2 - ((int) (getWidth() * cardinalDirectionTextRatio));
        set.constrainCircle(R.id.cardinal_direction_north_text, compassRoseImageId, cardinalDirectionTextRadius, degrees);
        set.constrainCircle(R.id.cardinal_direction_east_text, compassRoseImageId, cardinalDirectionTextRadius, 90 + degrees);
        set.constrainCircle(R.id.cardinal_direction_south_text, compassRoseImageId, cardinalDirectionTextRadius, 180 + degrees);
        set.constrainCircle(R.id.cardinal_direction_west_text, compassRoseImageId, cardinalDirectionTextRadius, 270 + degrees);

        float degreeTextRatio = getFloatResource(R.dimen.degree_text_ratio);
        // Degree labels sit every 30 degrees on their own circle, offset by the same rotation as
        // the rose.
        int degreeTextRadius = getWidth() / 2 - ((int) (getWidth() * degreeTextRatio));
        set.constrainCircle(R.id.degree_0_text, compassRoseImageId, degreeTextRadius, degrees);
        set.constrainCircle(R.id.degree_30_text, compassRoseImageId, degreeTextRadius, 30 + degrees);
        set.constrainCircle(R.id.degree_60_text, compassRoseImageId, degreeTextRadius, 60 + degrees);
        set.constrainCircle(R.id.degree_90_text, compassRoseImageId, degreeTextRadius, 90 + degrees);
        set.constrainCircle(R.id.degree_120_text, compassRoseImageId, degreeTextRadius, 120 + degrees);
        set.constrainCircle(R.id.degree_150_text, compassRoseImageId, degreeTextRadius, 150 + degrees);
        set.constrainCircle(R.id.degree_180_text, compassRoseImageId, degreeTextRadius, 180 + degrees);
        set.constrainCircle(R.id.degree_210_text, compassRoseImageId, degreeTextRadius, 210 + degrees);
        set.constrainCircle(R.id.degree_240_text, compassRoseImageId, degreeTextRadius, 240 + degrees);
        set.constrainCircle(R.id.degree_270_text, compassRoseImageId, degreeTextRadius, 270 + degrees);
        set.constrainCircle(R.id.degree_300_text, compassRoseImageId, degreeTextRadius, 300 + degrees);
        set.constrainCircle(R.id.degree_330_text, compassRoseImageId, degreeTextRadius, 330 + degrees);

        // applyTo writes the constraints to the children; clearing the held set and requesting
        // layout lets the new positions take effect before the view is shown.
        set.applyTo(this);
        setConstraintSet(null);
        requestLayout();
        setVisibility(VISIBLE);
    }

    /**
     * The id is used as an image resource and replaces the rose's drawable.
     */
    public final void setColorCompassRoseImage(int colorId){
        binding.compassRoseImage.setImageResource(colorId);
        System.out.println("HUIIIIIIII");
    }
}
