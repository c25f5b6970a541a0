/*
 * Tests the rating dialog from start to end. The dialog appears on the second launch and again
 * only after a long enough gap, kept as epoch ms under "rating_dialog_show_time". After "yes" it
 * shows the stars; five stars lead to the store and fewer lead to the review panel. Preference 7
 * holds the launch count and preference 11 the rated flag. Dialogs are found through ShadowDialog,
 * and started intents through the application's shadow, because the dialog starts them from the
 * application context.
 */
package app.rating;

import static com.dornetec.tools.flashlight.Device.launch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.dornetec.tools.flashlight.Device;
import com.dornetec.tools.flashlight.R;
import com.dornetec.tools.flashlight.main.MainActivity;
import com.google.android.gms.internal.measurement.LogEventTask;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import common.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {

    /**
     * One hour in ms. The long literal makes 11 * HOUR and 13 * HOUR long products.
     */
    private static final long HOUR = 60 * 60 * 1000L;
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.dornetec.tools.flashlight";

    /** A second launch of the app, so that the launch count is 2. */
    private static MainActivity secondLaunch() {
        // Running Application.onCreate again counts one more launch, so the activity then starts
        // with a count of 2.
        Device.app().onCreate();
        return launch();
    }

    private static RatingDialog shown() {
        // The latest dialog must be the rating dialog and must be showing, otherwise the cast or
        // the assertion fails.
        RatingDialog dialog = (RatingDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void click(RatingDialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    /**
     * Opens the dialog from the menu's rate button, answers yes and taps the given star. Stars are
     * 1-based and the bar's children 0-based, so 4 taps child 3, and 0 taps none.
     */
    private static RatingDialog starsOf(int stars) {
        MainActivity activity = launch();
        activity.menuButton.performClick();
        activity.findViewById(R.id.rateButton).performClick();
        RatingDialog dialog = shown();
        click(dialog, R.id.dialog_rate_v1_btn_yes);
        if (stars > 0) {
            dialog.ratingBar.getChildAt(stars - 1).performClick();
        }
        return dialog;
    }

    private static boolean rated() {
        // Preference 11 turns true once the dialog has sent the user to the store or to the
        // review.
        return PreferenceStore.getInstance().getBoolean(11);
    }

    @Test
    public void showsAtTheSecondLaunchAndStoresTheShowTime() {
        // The test app's own start has already counted one launch before the test runs.
        assertEquals(1, PreferenceStore.getInstance().getInt(7, 0));
        long before = System.currentTimeMillis();
        secondLaunch();
        shown();
        // The show time is stored as epoch ms when the dialog shows, so it cannot be earlier than
        // before.
        assertTrue(PreferenceStore.getInstance().preferences.getLong("rating_dialog_show_time", 0) >= before);
    }

    @Test
    public void showsAgainOnlyTwelveHoursAfterTheLastTime() {
        // Eleven hours after the last showing is too soon and no dialog appears; thirteen hours is
        // enough.
        PreferenceStore.getInstance().editor.putLong("rating_dialog_show_time", System.currentTimeMillis() - 11 * HOUR).commit();
        secondLaunch();
        assertNull(ShadowDialog.getLatestDialog());
        PreferenceStore.getInstance().editor.putLong("rating_dialog_show_time", System.currentTimeMillis() - 13 * HOUR).commit();
        // This activity starts without another onCreate, so the launch count stays 2 and only the
        // time decides.
        Robolectric.buildActivity(MainActivity.class).setup();
        shown();
    }

    @Test
    public void aShowTimeOfAnotherTypeIsRemovedAndCountsAsNeverShown() {
        // A String under the show-time key does not read as a long. The dialog treats it as never
        // shown and replaces it with a positive long time.
        PreferenceStore.getInstance().editor.putString("rating_dialog_show_time", "yesterday").commit();
        secondLaunch();
        shown();
        assertTrue(PreferenceStore.getInstance().preferences.getLong("rating_dialog_show_time", 0) > 0);
    }

    @Test
    public void yesShowsTheStarsAndTheRateButtonWaitsForOne() {
        RatingDialog dialog = starsOf(0);
        assertEquals(View.VISIBLE, dialog.smilePanel.getVisibility());
        assertEquals(View.GONE, dialog.ratingPanel.getVisibility());
        View rate = dialog.findViewById(R.id.dialog_rate_v1_rate_button);
        // The rate button stays disabled until a star is chosen. A click meanwhile keeps the stars
        // shown and sets no rated flag.
        assertFalse(rate.isEnabled());
        rate.performClick();
        assertEquals(View.VISIBLE, dialog.smilePanel.getVisibility());
        assertFalse(rated());
        dialog.ratingBar.getChildAt(2).performClick();
        // Tapping the third child gives a rating of 3 and enables the rate button.
        assertEquals(3, dialog.ratingBar.getRating());
        assertTrue(rate.isEnabled());
    }

    @Test
    public void fiveStarsOpenTheStorePageAndLogIt() {
        RatingDialog dialog = starsOf(5);
        click(dialog, R.id.dialog_rate_v1_rate_button);
        Intent store = shadowOf(Device.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The market link is tried first. Afterwards the last analytics event is
        // "rate_open_play_store", the rated flag is set and the dialog is dismissed.
        assertEquals("market://details?id=com.dornetec.tools.flashlight", store.getDataString());
        List<LogEventTask> events = FirebaseAnalytics.getInstance(Device.app()).store.events;
        assertEquals("rate_open_play_store", events.get(events.size() - 1).name);
        assertTrue(rated());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fiveStarsOpenTheWebPageWhereNoAppTakesTheMarketLink() {
        RatingDialog dialog = starsOf(5);
        // With activity checking on, starting an intent that no app resolves fails. Only the web
        // store page has a resolver here, so the dialog falls back to it.
        shadowOf(Device.app()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(Device.app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)), browser);
        click(dialog, R.id.dialog_rate_v1_rate_button);
        assertEquals(STORE_PAGE, shadowOf(Device.app()).getNextStartedActivity().getDataString());
    }

    @Test
    public void fewerStarsGoToTheReviewAndBackReturnsToTheStars() {
        RatingDialog dialog = starsOf(4);
        click(dialog, R.id.dialog_rate_v1_rate_button);
        // Fewer than five stars lead to the review panel with a back button, and they still set
        // the rated flag.
        assertEquals(View.VISIBLE, dialog.reviewPanel.getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_rate_v1_btn_back).getVisibility());
        assertTrue(rated());
        // Back from the review returns to the stars and hides the back button again.
        dialog.onBackPressed();
        assertEquals(View.VISIBLE, dialog.smilePanel.getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_rate_v1_btn_back).getVisibility());
    }

    @Test
    public void noGoesToTheReviewAndCloseDismisses() {
        secondLaunch();
        RatingDialog atStart = shown();
        // "No" on the dialog shown at start skips the stars and goes straight to the review.
        click(atStart, R.id.dialog_rate_v1_btn_no);
        assertEquals(View.VISIBLE, atStart.reviewPanel.getVisibility());
        assertTrue(rated());
        click(atStart, R.id.dialog_rate_v1_btn_close);
        assertFalse(atStart.isShowing());
    }

    @Test
    public void reviewMailsTextsLongerThanThreeCharacters() {
        RatingDialog dialog = starsOf(2);
        click(dialog, R.id.dialog_rate_v1_rate_button);
        EditText text = dialog.findViewById(R.id.dialog_rate_v1_review_text);
        // "dim" has three characters and is not sent: the dialog stays and nothing starts. "Too
        // dim" has seven and goes out as an ACTION_SEND with the text and one fixed recipient,
        // which closes the dialog.
        text.setText("dim");
        click(dialog, R.id.dialog_rate_v1_send_button);
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(Device.app()).getNextStartedActivity());
        text.setText("Too dim");
        click(dialog, R.id.dialog_rate_v1_send_button);
        Intent mail = shadowOf(Device.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Too dim", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertArrayEquals(new String[]{"feedback@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertFalse(dialog.isShowing());
    }
}
