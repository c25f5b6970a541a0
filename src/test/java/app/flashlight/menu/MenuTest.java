/*
 * Drives the main screen's menu by clicks on a launched MainActivity: opening and closing panels,
 * back navigation, skins kept in PreferenceStore, the police flasher, Morse display and playback
 * timing, and the feedback and share choosers. openMenu and click act on the activity's own views,
 * so assertions read the same state the clicks change. Timing is checked by moving the main looper
 * with Device.idle and reading the torch through Device.torch or Device.recordTorch.
 */
package app.flashlight.menu;

import static com.dornetec.tools.flashlight.Device.idle;
import static com.dornetec.tools.flashlight.Device.launch;
import static com.dornetec.tools.flashlight.Device.torch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.dornetec.tools.flashlight.Device;
import com.dornetec.tools.flashlight.R;
import com.dornetec.tools.flashlight.flasher.FlasherActivity;
import com.dornetec.tools.flashlight.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

import common.PreferenceStore;
import morse.MorseMenuController;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private static MenuController openMenu(MainActivity activity) {
        // Returns the activity's own MenuController after the click, so later assertions see the
        // state that clicks change.
        activity.menuButton.performClick();
        return activity.menuPanel;
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static Intent chosen(MainActivity activity) {
        // getNextStartedActivity takes the next started intent off Robolectric's queue, so each
        // call sees a new one. The real intent sits inside the chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void menuOpensShowsPanelsAndCloses() {
        MainActivity activity = launch();
        MenuController menu = openMenu(activity);
        assertEquals(View.VISIBLE, activity.menuFrame.getVisibility());
        assertEquals(View.VISIBLE, menu.menuBackground.getVisibility());
        assertEquals("1.0.4", ((TextView) activity.findViewById(R.id.version)).getText().toString());
        // Each row holds the button that opens a panel, that panel's layout, and the title string
        // the menu header shows for it.
        int[][] panels = {{R.id.skinButton, R.id.menuThemeLayout, R.string.theme_title},
                {R.id.policeFlasherBtn, R.id.menuFlasherLayout, R.string.menu_flasher},
                {R.id.morseMenuButton, R.id.menuMorseLayout, R.string.menu_morse_title}};
        for (int[] panel : panels) {
            click(activity, panel[0]);
            assertEquals(View.VISIBLE, activity.findViewById(panel[1]).getVisibility());
            assertEquals(activity.getString(panel[2]), menu.titleView.getText().toString());
            // Back hides only the panel and leaves the menu open, which lets the loop open the
            // next panel straight away.
            click(activity, R.id.backMenuButton);
            assertEquals(View.GONE, activity.findViewById(panel[1]).getVisibility());
        }
        // A panel is left open before closeMenu, to show that closing the menu also hides the open
        // panel and clears visible.
        click(activity, R.id.skinButton);
        click(activity, R.id.closeMenu);
        assertEquals(View.GONE, activity.menuFrame.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.menuThemeLayout).getVisibility());
        assertFalse(menu.visible);
    }

    @Test
    public void backHidesTheOpenPanelThenTheMenuThenLeaves() {
        MainActivity activity = launch();
        MenuController menu = openMenu(activity);
        click(activity, R.id.policeFlasherBtn);
        // Back works outward one level at a time: first the open panel, then the menu. Only when
        // both are gone does it finish the activity.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.menuFlasherLayout).getVisibility());
        assertTrue(menu.visible);
        assertEquals(View.VISIBLE, activity.menuFrame.getVisibility());
        activity.onBackPressed();
        assertFalse(menu.visible);
        assertEquals(View.GONE, activity.menuFrame.getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skinButtonsApplyAndKeepTheSkin() {
        MainActivity activity = launch();
        openMenu(activity);
        click(activity, R.id.skinButton);
        click(activity, R.id.darkThemeButton);
        // The dark skin stores 2 in preference 5, read here with default 1; the light skin stores
        // 1 again.
        assertEquals(2, PreferenceStore.getInstance().getInt(5, 1));
        int dark = activity.getColor(R.color.main_bg_dark_theme);
        assertEquals(dark, ((ColorDrawable) activity.bgLayout.getBackground()).getColor());
        assertEquals(R.drawable.img_compass_rose_dark_theme, shadowOf(activity.compassView.binding.compassRoseImage.getDrawable()).getCreatedFromResId());
        // A new MainActivity applies the stored skin when it starts, so the dark background
        // carries over.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(dark, ((ColorDrawable) next.bgLayout.getBackground()).getColor());
        click(activity, R.id.lightThemeButton);
        assertEquals(1, PreferenceStore.getInstance().getInt(5, 1));
        assertEquals(activity.getColor(R.color.main_bg_light_theme), ((ColorDrawable) activity.bgLayout.getBackground()).getColor());
    }

    @Test
    public void policeFlasherFlashesItsSchemeUntilClosed() {
        MainActivity activity = launch();
        openMenu(activity);
        click(activity, R.id.policeFlasherBtn);
        click(activity, R.id.flasherButton1);
        // Each flasher button starts FlasherActivity with its number in the "action" extra: button
        // 1 gives 1, button 4 gives 4.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("action", 0));
        FlasherActivity flasher = Robolectric.buildActivity(FlasherActivity.class, intent).setup().get();
        int first = ((ColorDrawable) flasher.screen.getBackground()).getColor();
        idle(250);
        int second = ((ColorDrawable) flasher.screen.getBackground()).getColor();
        // The colors alternate every 250 ms between red and blue. Comparing them as sets accepts
        // either starting color, and after another 250 ms the first color comes back.
        assertEquals(new HashSet<>(Arrays.asList(Color.RED, Color.BLUE)), new HashSet<>(Arrays.asList(first, second)));
        idle(250);
        assertEquals(first, ((ColorDrawable) flasher.screen.getBackground()).getColor());
        click(activity, R.id.flasherButton4);
        assertEquals(4, shadowOf(activity).getNextStartedActivity().getIntExtra("action", 0));
        flasher.findViewById(R.id.flasherClose).performClick();
        assertTrue(flasher.isFinishing());
    }

    @Test
    public void morsePanelShowsPlaysOnceAndClears() {
        MainActivity activity = launch();
        // Choosing the strobe/morse mode and then the morse mode button opens the Morse panel
        // without the menu button.
        activity.stroboMorseButton.performClick();
        activity.morseModeButton.performClick();
        MorseMenuController morse = activity.menuPanel.morseMenu;
        assertEquals(View.VISIBLE, morse.layout.getVisibility());
        morse.input.setText("Sos");
        // Letters are read regardless of case. Each code is followed by a space, and a dot shows
        // as a middle dot, so "Sos" gives three dots, three dashes and three dots.
        assertEquals("\u00b7\u00b7\u00b7 --- \u00b7\u00b7\u00b7 ", morse.display.getText().toString());
        StringBuilder flashes = Device.recordTorch();
        click(activity, R.id.morsePlayButton);
        // Mode 8 holds while a pattern plays and returns to 1 when it ends.
        assertEquals(8, activity.mode);
        idle(6000);
        // Times are in ms from recordTorch. The torch is switched off twice at 0, then every flash
        // follows a gap as long as itself: dots last 150 ms and dashes 400 ms. The first S lights
        // at 150, 450 and 750, the O at 1300, 2100 and 2900, and the last S at 3450, 3750 and
        // 4050. It ends off at 4200 with no repeat.
        assertEquals("0- 0- 150+ 300- 450+ 600- 750+ 900- 1300+ 1700- 2100+ 2500- 2900+ 3300- 3450+ 3600- 3750+ 3900- 4050+ 4200- ", flashes.toString());
        assertEquals(1, activity.mode);
        click(activity, R.id.morseClearButton);
        assertEquals("", morse.input.getText().toString());
        assertFalse(activity.isActive);
        assertFalse(torch());
    }

    @Test
    public void playIsIgnoredWhileAPatternPlays() {
        MainActivity activity = launch();
        openMenu(activity);
        click(activity, R.id.morseMenuButton);
        activity.menuPanel.morseMenu.input.setText("t");
        click(activity, R.id.morsePlayButton);
        // A single "t" is one dash, lit after its 400 ms gap, so the torch is on at 400.
        idle(400);
        assertTrue(torch());
        // A second play while the dash is lit changes nothing: the torch stays on and mode stays
        // 8.
        click(activity, R.id.morsePlayButton);
        assertTrue(torch());
        assertEquals(8, activity.mode);
        // Clear ends the pattern and sets mode 1, after which play starts a pattern again.
        click(activity, R.id.morseClearButton);
        assertEquals(1, activity.mode);
        activity.menuPanel.morseMenu.input.setText("t");
        click(activity, R.id.morsePlayButton);
        assertEquals(8, activity.mode);
    }

    @Test
    public void aCharacterOutsideAToZShowsAndPlaysAsNothing() {
        MainActivity activity = launch();
        openMenu(activity);
        click(activity, R.id.morseMenuButton);
        MorseMenuController morse = activity.menuPanel.morseMenu;
        morse.input.setText("1e?");
        // Only the 'e' remains: '1' and '?' add nothing to the display or to playback. The single
        // dot lights at 150, goes off at 300, and mode returns to 1.
        assertEquals("\u00b7 ", morse.display.getText().toString());
        click(activity, R.id.morsePlayButton);
        idle(150);
        assertTrue(torch());
        idle(150);
        assertFalse(torch());
        assertEquals(1, activity.mode);
    }

    @Test
    public void feedbackMailsTheAddressInStringEmail() {
        MainActivity activity = launch();
        openMenu(activity);
        click(activity, R.id.feedbackButton);
        Intent mail = chosen(activity);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail's data is the R.string.email value unchanged.
        assertEquals(activity.getString(R.string.email), mail.getDataString());
    }

    @Test
    public void shareSendsTheMessageWithTheStoreLink() {
        MainActivity activity = launch();
        openMenu(activity);
        click(activity, R.id.shareButton);
        Intent share = chosen(activity);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(activity.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text is the share message, one space, then the store page for the app's package.
        assertEquals(activity.getString(R.string.share_message) + " https://play.google.com/store/apps/details?id=com.dornetec.tools.flashlight",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
