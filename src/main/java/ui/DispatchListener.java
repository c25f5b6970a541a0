/*
 * Keeps the rating dialog's smile colour and rate button in step with the stars each time the
 * rating changes.
 */
package ui;

import android.graphics.Color;
import android.view.View;

import app.rating.RatingDialog;

import com.dornetec.tools.flashlight.rating.view.RatingView;

/**
 * Kind 7 follows the rating dialog's stars: the smile turns from red to green with the rating, and
 * the rate button is usable once a star is set.
 */
public final class DispatchListener implements RatingView.RatingListener {
    public final RatingDialog dialog;
    public final int kind;
    public final View rateButton;

    public DispatchListener(RatingDialog dialog, int kind, View rateButton) {
        this.dialog = dialog;
        this.kind = kind;
        this.rateButton = rateButton;
    }

    @Override
    public final void onRatingChanged(int rating) {
        // Hue is rating × 24 degrees at full saturation and brightness: rating 0 gives red, and
        // rating 5 gives hue 120, which is green.
        dialog.smileImage.setColorFilter(Color.HSVToColor(new float[]{rating * 24f, 1f, 1f}));
        rateButton.setEnabled(rating > 0);
        // Half alpha makes the disabled state visible at rating 0.
        rateButton.setAlpha(rating > 0 ? 1f : 0.5f);
    }
}
