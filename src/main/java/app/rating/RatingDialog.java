/*
 * Runs a full-screen dialog that swaps between three panels: the initial prompt, a star-rating
 * panel and a written-review panel. The constructor styles the prompt buttons and wires close, no
 * and yes to RatingClickListener codes 1, 2 and 3. It also records when the dialog was created.
 * showRatingStep and showReviewStep each show one panel, hide the other two, and wire that panel's
 * controls anew on each call. reviewMode records whether the review panel is up, which decides
 * what onBackPressed does.
 */
package app.rating;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornetec.tools.flashlight.R;
import com.dornetec.tools.flashlight.rating.view.RatingView;

import ui.DispatchListener;
import common.DisplayUtils;
import common.PreferenceStore;

public final class RatingDialog extends Dialog {

    public static final int STATE_RATE_DIALOG_NOT_SHOWN;

    static {
        STATE_RATE_DIALOG_NOT_SHOWN = 0;
    }

    public final View ratingPanel;
    public final View reviewPanel;
    public final View smilePanel;

    public RatingView ratingBar;
    public boolean reviewMode;
    public ImageView smileImage;

    public RatingDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        // The no-title feature must be requested before setContentView, since Android rejects
        // feature requests after content is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rate_v1);
        // The window fills the screen with a transparent background, so only the rounded bg_layout
        // card shows as the dialog body.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ratingPanel = findViewById(R.id.v1);
        smilePanel = findViewById(R.id.v1_1);
        reviewPanel = findViewById(R.id.v1_review);
        View btn_close = findViewById(R.id.dialog_rate_v1_btn_close);
        // The yes and no buttons are looked up inside the prompt panel rather than the whole
        // layout.
        TextView btn_yes = ratingPanel.findViewById(R.id.dialog_rate_v1_btn_yes);
        GradientDrawable gd = new GradientDrawable();
        // Rounded pills are drawn in code with an 18dp corner radius converted to pixels, and the
        // card below uses 16dp.
        gd.setCornerRadius(DisplayUtils.dpToPx(18.0f));
        gd.setColor(getContext().getResources().getColor(R.color.tools_button_light_theme));
        btn_yes.setBackground(gd);
        btn_yes.setTextColor(getContext().getResources().getColor(R.color.main_bg_light_theme));
        TextView btn_no = ratingPanel.findViewById(R.id.dialog_rate_v1_btn_no);
        gd = new GradientDrawable();
        gd.setCornerRadius(DisplayUtils.dpToPx(18.0f));
        gd.setColor(getContext().getResources().getColor(R.color.black_bb_color));
        btn_no.setBackground(gd);
        btn_no.setTextColor(getContext().getResources().getColor(R.color.main_bg_light_theme));
        LinearLayout bg_layout = findViewById(R.id.bg_layout);
        gd = new GradientDrawable();
        gd.setCornerRadius(DisplayUtils.dpToPx(16.0f));
        gd.setColor(getContext().getResources().getColor(R.color.main_bg_light_theme));
        bg_layout.setBackground(gd);
        btn_close.setOnClickListener(new RatingClickListener(this, 1));
        btn_no.setOnClickListener(new RatingClickListener(this, 2));
        btn_yes.setOnClickListener(new RatingClickListener(this, 3));
        PreferenceStore store = PreferenceStore.getInstance();
        SharedPreferences.Editor editor = store.editor;
        // Stores milliseconds since the epoch on each construction, whether or not show is later
        // called.
        editor.putLong("rating_dialog_show_time", System.currentTimeMillis());
        editor.apply();
    }

    public void onStart() {
        super.onStart();
        setCancelable(true);
    }

    public void showRatingStep() {
        reviewMode = false;
        ratingPanel.setVisibility(View.GONE);
        reviewPanel.setVisibility(View.GONE);
        smilePanel.setVisibility(View.VISIBLE);
        // ratingBar and smileImage stay null until this first runs, which is why
        // RatingClickListener checks ratingBar for null.
        smileImage = smilePanel.findViewById(R.id.dialog_rate_v3_smile_image);
        TextView rate_button = smilePanel.findViewById(R.id.dialog_rate_v1_rate_button);
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(DisplayUtils.dpToPx(18.0f));
        gd.setColor(this.getContext().getResources().getColor(R.color.tools_button_light_theme));
        rate_button.setBackground(gd);
        ratingBar = smilePanel.findViewById(R.id.ratingBar);
        // Rating changes go to a DispatchListener that gets this dialog, code 7 and the rate
        // button.
        ratingBar.setRatingListener(new DispatchListener(this, 7, rate_button));
        // setOnClickListener replaces any earlier listener, so repeated calls do not stack
        // handlers.
        rate_button.setOnClickListener(new RatingClickListener(this, 0));
    }

    public void showReviewStep(boolean show_back) {
        if (getContext() == null) {
            return;
        }
        reviewMode = true;
        ratingPanel.setVisibility(View.GONE);
        smilePanel.setVisibility(View.GONE);
        reviewPanel.setVisibility(View.VISIBLE);
        View view = findViewById(R.id.dialog_rate_v1_btn_back);
        // With false the back button is shown, and with true it keeps whatever visibility it had,
        // hidden after a back press.
        if (!show_back) {
            view.setVisibility(View.VISIBLE);
        }
        view.setOnClickListener(new ReviewClickListener(this, view, 0));

        EditText text_layout = reviewPanel.findViewById(R.id.dialog_rate_v1_review_text);
        // This shows a Done key, and the raw input type changes the text class without resetting
        // the view's key listener.
        text_layout.setImeOptions(EditorInfo.IME_ACTION_DONE);
        text_layout.setRawInputType(InputType.TYPE_CLASS_TEXT);

        View send_button = reviewPanel.findViewById(R.id.dialog_rate_v1_send_button);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DisplayUtils.dpToPx(18.0f));
        drawable.setColor(getContext().getResources().getColor(R.color.tools_button_light_theme));
        send_button.setBackground(drawable);
        // The send listener receives the EditText itself so it can read the typed review on click.
        send_button.setOnClickListener(new ReviewClickListener(this, text_layout, 1));
    }

    public void onBackPressed() {
        // Outside review mode a back press does nothing, because super is never called. In review
        // mode it hides the back button and returns to the star-rating panel.
        if (reviewMode) {
            findViewById(R.id.dialog_rate_v1_btn_back).setVisibility(View.GONE);
            showRatingStep();
        }
    }
}
