/*
 * Handles clicks in the rating dialog, where the action code fixed at construction picks the
 * behaviour. Code 0 belongs to the star-rating submit button. A five-star rating logs an event,
 * opens the app's store page and closes the dialog, while one to four stars moves to the review
 * step. Both outcomes set the same boolean preference. Code 1 closes the dialog, and code 2 opens
 * the review step and sets that preference. Code 3 and any unknown code show the star-rating step.
 */
package app.rating;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.measurement.LogEventTask;
import com.google.android.gms.internal.measurement.MeasurementStore;
import com.google.firebase.analytics.FirebaseAnalytics;

import common.PreferenceKeys;
import common.PreferenceStore;

public final class RatingClickListener implements View.OnClickListener {

    public final int action;
    public final RatingDialog dialog;

    public RatingClickListener(RatingDialog ratingDialog, int action) {
        this.action = action;
        this.dialog = ratingDialog;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                if (dialog.getContext() == null) {
                    return;
                }
                // No bar yet or zero stars ignores the click, and the preference below is not
                // written.
                if (dialog.ratingBar == null || dialog.ratingBar.getRating() == 0) {
                    return;
                }
                if (dialog.ratingBar.getRating() == 5) {
                    if (dialog.getContext() != null) {
                        try {
                            Bundle bundle = new Bundle();
                            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(dialog.getContext());
                            MeasurementStore measurement = analytics.store;
                            // Any failure while logging is caught, so the store page still opens.
                            measurement.execute(new LogEventTask(measurement, null, "rate_open_play_store", bundle, false));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String packageName = dialog.getContext().getPackageName();
                        // The market scheme needs a store app, and when none handles it the web
                        // store address is opened instead.
                        try {
                            dialog.getContext().startActivity(new Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id=" + packageName))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        } catch (ActivityNotFoundException e) {
                            dialog.getContext().startActivity(new Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                        // Only the five-star path closes the dialog here, and lower ratings keep
                        // it open on the review panel.
                        dialog.dismiss();
                    }
                } else {
                    // Passing false makes the review panel's back button visible.
                    dialog.showReviewStep(false);
                }
                // Reached for every nonzero rating, five stars or not.
                PreferenceStore store = PreferenceStore.getInstance();
                SharedPreferences.Editor editor = store.editor;
                editor.putBoolean(PreferenceKeys.key(11), true);
                editor.apply();
                break;
            }

            case 1:
                dialog.dismiss();
                break;

            case 2: {
                // Passing true leaves the back button's visibility unchanged.
                dialog.showReviewStep(true);
                PreferenceStore store = PreferenceStore.getInstance();
                SharedPreferences.Editor editor = store.editor;
                editor.putBoolean(PreferenceKeys.key(11), true);
                editor.apply();
                break;
            }

            case 3:
            default:
                dialog.showRatingStep();
                break;
        }
    }
}
