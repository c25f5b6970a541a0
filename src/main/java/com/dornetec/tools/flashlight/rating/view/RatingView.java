/*
 * The constructor builds five star TextViews and keeps the children in order, so setRating can
 * colour child i by comparing i with the rating. Each star's click passes its 1-based position to
 * setRating, which stores the value, recolours the stars and notifies the listener.
 */
package com.dornetec.tools.flashlight.rating.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornetec.tools.flashlight.R;

/**
 * A bar of five stars: tapping star n sets the rating to n and tells the listener.
 */
public final class RatingView extends LinearLayout {

    public interface RatingListener {
        void onRatingChanged(int rating);
    }

    public int rating;
    public RatingListener listener;

    public RatingView(Context context, AttributeSet attributes) {
        super(context, attributes);
        for (int i = 1; i <= 5; i++) {
            TextView star = new TextView(context);
            star.setText("\u2605");
            star.setTextSize(40f);
            final int value = i;
            star.setOnClickListener(v -> setRating(value));
            addView(star);
        }
        // Runs before any listener can be set, so the initial 0 only greys all stars.
        setRating(0);
    }

    public final int getRating() {
        return rating;
    }

    public final void setRatingListener(RatingListener listener) {
        this.listener = listener;
    }

    public final void setRating(int value) {
        rating = value;
        for (int i = 0; i < 5; i++) {
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(i < value ? R.color.star_on : R.color.star_off));
        }
        if (listener != null) {
            listener.onRatingChanged(value);
        }
    }
}
