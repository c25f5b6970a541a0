/*
 * Drives a slide-in options menu. The constructor finds each button, gives it a MenuItemListener
 * with its own kind, and builds the theme, flasher and Morse sub-panel controllers. showMenu opens
 * one sub-panel and records it in currentMenu. hideMenu either closes just that sub-panel or the
 * whole menu, depending on its flag. currentMenu is the state these methods share: 0 means no
 * sub-panel is open, and showMenu will not open another until it is back to 0. handleMenuItem
 * covers the rating, feedback and share actions, which open a dialog or a chooser without touching
 * panel state.
 */
package app.flashlight.menu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import app.rating.RatingDialog;

import com.dornetec.tools.flashlight.App;
import com.dornetec.tools.flashlight.R;

import errors.ErrorReporter;

import flasher.FlasherMenuController;

import morse.MorseMenuController;

import theme.ThemeMenuController;

import util.Ordinals;

public final class MenuController {
    public final Activity activity;
    public ThemeMenuController themeMenu;
    /**
     * Cleared by hideMenu once the whole menu has been hidden.
     */
    public boolean visible = false;
    /**
     * 0 while no sub-panel is open; otherwise it holds the arg last given to showMenu, where 1, 2
     * and 3 open the theme, flasher and Morse panels.
     */
    public int currentMenu = 0;
    public View menuBackground;
    public View closeButton;
    public View backButton;
    public View skinButton;
    public View policeFlasherButton;
    public View morseMenuButton;
    public View rateButton;
    public View feedbackButton;
    public View shareButton;
    public TextView titleView;
    public final ViewGroup root;
    public FlasherMenuController flasherMenu;
    public MorseMenuController morseMenu;

    public MenuController(Activity activity, ViewGroup root) {
        this.activity = activity;
        this.root = root;
        // The background is not inside root, so it is looked up through root's parent; hideMenu
        // fades it out together with the menu.
        this.menuBackground = ((ViewGroup) root.getParent()).findViewById(R.id.menuFrameBackground);
        this.closeButton = root.findViewById(R.id.closeMenu);
        // The kind numbers tell MenuItemListener what to do: 0 closes everything, 1 steps back out
        // of a sub-panel, 2 to 4 open sub-panels, and 5 to 7 run the rating, feedback and share
        // actions.
        this.closeButton.setOnClickListener(new MenuItemListener(this, 0));
        this.backButton = root.findViewById(R.id.backMenuButton);
        this.backButton.setOnClickListener(new MenuItemListener(this, 1));
        // The back button shows only while a sub-panel is open.
        this.backButton.setVisibility(View.GONE);
        this.titleView = (TextView) root.findViewById(R.id.menuTitle);
        ((TextView) root.findViewById(R.id.version)).setText("1.0.4");
        // Each sub-controller gets its own layout inside root; showMenu and hideMenu animate and
        // toggle the layout fields of these controllers.
        this.flasherMenu = new FlasherMenuController(this.activity, (ViewGroup) root.findViewById(R.id.menuFlasherLayout));
        this.morseMenu = new MorseMenuController(this.activity, (ViewGroup) root.findViewById(R.id.menuMorseLayout));
        this.themeMenu = new ThemeMenuController((ViewGroup) root.findViewById(R.id.menuThemeLayout));
        this.skinButton = root.findViewById(R.id.skinButton);
        this.skinButton.setOnClickListener(new MenuItemListener(this, 2));
        this.policeFlasherButton = root.findViewById(R.id.policeFlasherBtn);
        this.policeFlasherButton.setOnClickListener(new MenuItemListener(this, 3));
        this.morseMenuButton = root.findViewById(R.id.morseMenuButton);
        this.morseMenuButton.setOnClickListener(new MenuItemListener(this, 4));
        this.rateButton = root.findViewById(R.id.rateButton);
        this.rateButton.setOnClickListener(new MenuItemListener(this, 5));
        this.feedbackButton = root.findViewById(R.id.feedbackButton);
        this.feedbackButton.setOnClickListener(new MenuItemListener(this, 6));
        this.shareButton = root.findViewById(R.id.shareButton);
        this.shareButton.setOnClickListener(new MenuItemListener(this, 7));
    }

    public final void hideMenu(boolean isAnimated) {
        // The back button (isAnimated false) with a sub-panel open closes only that panel, fades
        // out the title and back button, and returns, so the menu itself stays on screen.
        if (this.currentMenu != 0 && !isAnimated) {
            // Ordinals.ordinal turns currentMenu into the case index. Cases 0 and 1 slide out the
            // theme and flasher layouts, and case 2 leaves the Morse panel to hide itself.
            switch (Ordinals.ordinal(this.currentMenu)) {
                case 0: {
                    Animation slideOut = AnimationUtils.loadAnimation(App.context, R.anim.translate_out);
                    this.themeMenu.layout.startAnimation(slideOut);
                    this.themeMenu.layout.setVisibility(View.GONE);
                    break;
                }
                case 1: {
                    Animation slideOut = AnimationUtils.loadAnimation(App.context, R.anim.translate_out);
                    View flasherLayout = this.flasherMenu.layout;
                    flasherLayout.startAnimation(slideOut);
                    flasherLayout.setVisibility(View.GONE);
                    break;
                }
                case 2:
                    this.morseMenu.hide();
                    break;
            }
            // Resetting to 0 is what lets showMenu open a panel again.
            this.currentMenu = 0;
            this.titleView.setText("");
            Animation animation = AnimationUtils.loadAnimation(App.context, R.anim.fade_out_menu);
            this.titleView.startAnimation(animation);
            this.backButton.startAnimation(animation);
            this.backButton.setVisibility(View.GONE);
            return;
        }
        // The close button (isAnimated true) clears an open sub-panel the same way but does not
        // return, so the code below also hides the whole menu. Only the back button fades here,
        // because the title goes away with the menu.
        if (isAnimated && this.currentMenu != 0) {
            switch (Ordinals.ordinal(this.currentMenu)) {
                case 0: {
                    Animation slideOut = AnimationUtils.loadAnimation(App.context, R.anim.translate_out);
                    this.themeMenu.layout.startAnimation(slideOut);
                    this.themeMenu.layout.setVisibility(View.GONE);
                    break;
                }
                case 1: {
                    Animation slideOut = AnimationUtils.loadAnimation(App.context, R.anim.translate_out);
                    View flasherLayout = this.flasherMenu.layout;
                    flasherLayout.startAnimation(slideOut);
                    flasherLayout.setVisibility(View.GONE);
                    break;
                }
                case 2:
                    this.morseMenu.hide();
                    break;
            }
            this.currentMenu = 0;
            this.titleView.setText("");
            Animation animation = AnimationUtils.loadAnimation(App.context, R.anim.fade_out_menu);
            this.backButton.startAnimation(animation);
            this.backButton.setVisibility(View.GONE);
        }
        // Reached when no sub-panel was open, or after the branch above. This fades the
        // background, slides the whole menu out and marks it hidden.
        Animation animation = AnimationUtils.loadAnimation(App.context, R.anim.fade_out);
        Animation animation2 = AnimationUtils.loadAnimation(App.context, R.anim.translate_out);
        this.menuBackground.startAnimation(animation);
        this.menuBackground.setVisibility(View.GONE);
        this.root.startAnimation(animation2);
        this.root.setVisibility(View.GONE);
        this.visible = false;
    }

    /**
     * Shifts i down by one before the switch, so the listener's 4, 5 and 6 reach cases 3, 4 and 5:
     * rating, feedback mail and share. Any other value does nothing.
     */
    public final void handleMenuItem(int i) {
        int index = i - 1;
        switch (index) {
            case 3:
                new RatingDialog(activity).show();
                break;
            case 4:
                try {
                    // The email string resource is parsed as the SENDTO target URI and offered
                    // through a chooser. A failure to start it is reported instead of propagating
                    // out of the click handler.
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(activity.getString(R.string.email)));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.send_to)));
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
                break;
            case 5:
                try {
                    String subject = activity.getString(R.string.app_name);
                    // The store link is built from the running app's package name, e.g.
                    // "...details?id=" followed by getPackageName(), and is appended to the
                    // localized share message.
                    String message = activity.getString(R.string.share_message) + " https://play.google.com/store/apps/details?id=" + activity.getPackageName();
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, subject);
                    share.putExtra(Intent.EXTRA_TEXT, message);
                    activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share_to)));
                } catch (Exception e2) {
                    ErrorReporter.report(e2);
                }
                break;
        }
        return;
    }

    public final void showMenu(int arg) {
        String string;
        // Only one sub-panel can be open at a time; while currentMenu is non-zero the call is
        // ignored until the user goes back.
        if (this.currentMenu != 0) {
            return;
        }
        // Stored before the switch so that hideMenu later knows which panel to close.
        this.currentMenu = arg;
        Animation animation = AnimationUtils.loadAnimation(App.context, R.anim.fade_in_menu);
        this.titleView.startAnimation(animation);
        this.backButton.startAnimation(animation);
        this.backButton.setVisibility(View.VISIBLE);
        // arg 1 opens the theme panel, 2 the flasher panel and 3 the Morse panel, each sliding in
        // with its title. Any other value returns before a title is set.
        switch (arg - 1) {
            case 0: {
                Animation slideIn = AnimationUtils.loadAnimation(App.context, R.anim.translate_in);
                this.themeMenu.layout.startAnimation(slideIn);
                this.themeMenu.layout.setVisibility(View.VISIBLE);
                string = App.context.getString(R.string.theme_title);
                break;
            }
            case 1: { // FLASHER
                Animation slideIn = AnimationUtils.loadAnimation(App.context, R.anim.translate_in);
                View flasherLayout = this.flasherMenu.layout;
                flasherLayout.startAnimation(slideIn);
                flasherLayout.setVisibility(View.VISIBLE);
                string = App.context.getString(R.string.menu_flasher);
                break;
            }
            case 2: {
                Animation slideIn = AnimationUtils.loadAnimation(App.context, R.anim.translate_in);
                this.morseMenu.layout.startAnimation(slideIn);
                this.morseMenu.layout.setVisibility(View.VISIBLE);
                string = App.context.getString(R.string.menu_morse_title);
                break;
            }
            default: return;
        }
        this.titleView.setText(string);
        return;
    }
}
