/*
 * Handles clicks in the review panel, using the view and action code given at construction. Code 0
 * hides that view, the back button, and returns to the star-rating step. Any other code treats the
 * view as an EditText. When it holds more than three characters, it opens an email app prefilled
 * with the review and then closes the dialog.
 */
package app.rating;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.dornetec.tools.flashlight.R;

public final class ReviewClickListener implements View.OnClickListener {

    public final int action;
    public final RatingDialog dialog;
    public final View reviewView;

    public ReviewClickListener(RatingDialog ratingDialog, View reviewView, int action) {
        this.action = action;
        this.dialog = ratingDialog;
        this.reviewView = reviewView;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                reviewView.setVisibility(View.GONE);
                dialog.showRatingStep();
                break;

            case 1:
            default:
                // Needs at least four characters: "good" passes, while "ok" is ignored and the
                // dialog stays open.
                if (((EditText) reviewView).getText().length() > 3) {
                    try {
                        Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
                        // The mailto selector limits matching apps to email clients, while the
                        // ACTION_SEND intent carries the subject, body and recipient.
                        selectorIntent.setData(Uri.parse("mailto:"));
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_SUBJECT, "App Review");
                        intent.putExtra(Intent.EXTRA_TEXT, ((EditText) reviewView).getText().toString());
                        // The recipient comes from a string resource with any "mailto:" prefix
                        // stripped.
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{dialog.getContext().getString(R.string.email).replace("mailto:", "")});
                        intent.setSelector(selectorIntent);
                        dialog.getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    // The dialog closes even when no email app was found and the exception was
                    // only printed.
                    dialog.dismiss();
                }
                break;
        }
    }
}
