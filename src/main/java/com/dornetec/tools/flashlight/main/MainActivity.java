/*
 * Runs the main flashlight screen: it finds the views, turns the torch on and off through
 * CameraManager on API 23 and above or a legacy Camera preview below it, and times strobe and SOS
 * flashes by posting runnables on one shared Handler. A rotation-vector listener, registered in
 * onResume and removed in onPause, drives the compass needle and heading texts. The click
 * listeners, long-click listener and runnables all receive this activity and share its public
 * state: mode, isActive, speedLevel, strobeActive and morseActive. onCreate must find every view
 * before it calls applyTheme, because applyTheme tints those views and then clicks the active mode
 * button. onCreate also shows the rating prompt when its stored conditions hold and sizes and
 * loads a banner ad from the screen size.
 */
package com.dornetec.tools.flashlight.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import kotlin.NoWhenBranchMatchedException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dornetec.tools.flashlight.App;
import com.dornetec.tools.flashlight.R;
import com.dornetec.tools.flashlight.view.CompassView;

import actions.BlinkRunnable;
import actions.PatternStepRunnable;
import actions.PowerLongClickListener;
import actions.ScreenAction;
import actions.ScreenClickListener;
import callbacks.CompletionCallback;
import common.DisplayUtils;
import common.PreferenceKeys;
import common.PreferenceStore;
import compass.Azimuth;
import compass.DisplayRotation;
import dialogs.DialogButtonListener;
import events.SkinChangedEvent;
import app.flashlight.menu.MainScreenHost;
import app.flashlight.menu.MenuController;
import app.rating.RatingDialog;

import java.util.List;
import java.util.Objects;

/**
 * Acts as the sensor listener for the compass and as the MainScreenHost handed to MenuController
 * in showMenu.
 */
public class MainActivity extends Activity implements SensorEventListener,MainScreenHost {

    /**
     * Set in onCreate. onResume and onPause use it to register and unregister this activity for
     * rotation-vector updates.
     */
    public SensorManager sensorManager;

    public View flashlightButton;
    public ImageView circleArrow;

    public View morseModeButton;
    public View speedUpButton;
    public View speedDownButton;
    public TextView speedNumbers;

    public View linearStroboMode;

    public FrameLayout bgLayout;

    public TextView modeTitle;

    public ImageView stroboImage;

    public TextView degreesText;
    public TextView cardinalDirectionText;

    public View lightScreenButton;
    public ImageView lightScreenImage;

    public View menuButton;
    public ImageView menuImage;

    // Flashlight
    public Camera camera;
    /**
     * Filled only below API 23, from the camera opened in onCreate, with the torch or on flash
     * mode written back before first use.
     */
    public Parameters cameraParameters;
    /**
     * Shared by blink and pattern steps. stopBlinking clears every pending callback on it, so any
     * queued step is dropped when the mode changes.
     */
    public final Handler handler;
    public CameraManager cameraManager;
    /**
     * The first id from getCameraIdList. setTorch uses it on API 23 and above.
     */
    public String cameraId;

    /**
     * The most recent needle animation, replaced on every call to rotateCompassNeedle.
     */
    public RotateAnimation compassAnimation;
    /**
     * The needle angle in degrees after the last rotateCompassNeedle call. It is the next
     * animation's start angle, so it must be updated after each rotation.
     */
    public float currentRotation;

    /**
     * Null until showMenu first runs. onBackPressed checks it for null before reading visible.
     */
    public MenuController menuPanel;

    public ViewGroup menuFrame;

    // Flashlight-Modes
    public ViewGroup lightModeButton;
    public ViewGroup stroboMorseButton;
    public ViewGroup sosModeButton;

    public CompassView compassView;

    /**
     * Each row is a list of millisecond delays: playPattern waits pattern[index] ms before posting
     * each step. startSosSequence joins rows 18, 14 and 18.
     */
    public static final int[][] blinkPatterns = {
            { 150, 400 },
            { 400, 150, 150, 150 },
            { 400, 150, 400, 150 },
            { 400, 150, 150 },
            { 150 },
            { 150, 150, 400, 150 },
            { 400, 400, 150 },
            { 150, 150, 150, 150 },
            { 150, 150 },
            { 150, 400, 400, 400 },
            { 400, 150, 400 },
            { 150, 400, 150, 150 },
            { 400, 400 },
            { 400, 150 },
            { 400, 400, 400 },
            { 150, 400, 400, 150 },
            { 400, 400, 150, 400 },
            { 150, 400, 150 },
            { 150, 150, 150 },
            { 400 },
            { 150, 150, 400 },
            { 150, 150, 150, 400 },
            { 150, 400, 400 },
            { 400, 150, 150, 400 },
            { 400, 150, 400, 400 },
            { 400, 400, 150, 150 },
            { 150, 400, 400, 400, 400 },
            { 150, 150, 400, 400, 400 },
            { 150, 150, 150, 400, 400 },
            { 150, 150, 150, 150, 400 },
            { 150, 150, 150, 150, 150 },
            { 400, 150, 150, 150, 150 },
            { 400, 400, 150, 150, 150 },
            { 400, 400, 400, 150, 150 },
            { 400, 400, 400, 400, 150 },
            { 400, 400, 400, 400, 400 },
            { 150 },
            { 150, 150 }
    };

    // Current flash mode: 1 when idle, 2-6 strobe speeds, 7 SOS
    public int mode;
    /**
     * Set true only after stopBlinking has run in startBlinking, because stopBlinking clears it.
     */
    public boolean blinking;
    /**
     * Gates selectMode and startSosSequence: neither starts flashing while this is false.
     * resetState clears it.
     */
    public boolean isActive = false;

    public ImageView sosImage;
    public ImageView lightModeImage;
    public AdView adView;
    public ViewGroup adViewContainer;

    public ImageView speedUpView;
    public ImageView speedDownView;

    /**
     * Kept within 1 to 5 by the controls: updateButtonStates disables the up button at 5 and the
     * down button at 1.
     */
    public int speedLevel = 1; // default

    /**
     * Together with morseActive, decides which mode button applyTheme clicks: strobe alone picks
     * the strobe/Morse button, and both together pick the SOS button.
     */
    public boolean strobeActive = false;
    public boolean morseActive = false;

    public boolean pendingFlag = false;

    /**
     * The Handler is created with no explicit Looper, so it binds to the thread that constructs
     * the activity, which is the main thread, and its posted steps run there.
     */
    public MainActivity() {
        handler = new Handler();
    }

    /**
     * Reverses the strobe panel shown by updateModeViews case 2: the row moves back to -15 dp at
     * scale 1, the speed buttons fade and end INVISIBLE, and the speed numbers shrink while the
     * strobe icon grows 150 ms later.
     */
    public final void animateModeButtonsReset() {
        linearStroboMode.animate().setDuration(300).translationY(DisplayUtils.dpToPx(-15f)).scaleX(1f).scaleY(1f).start();

        speedDownButton.animate().alpha(0f).withEndAction(() -> speedDownButton.setVisibility(View.INVISIBLE)).start();
        speedUpButton.animate().alpha(0f).withEndAction(() -> speedUpButton.setVisibility(View.INVISIBLE)).start();

        speedNumbers.animate().setStartDelay(0).setDuration(150).scaleX(0f).scaleY(0f).start();
        stroboImage.animate().setStartDelay(150).setDuration(150).scaleX(1f).scaleY(1f).start();

        morseModeButton.animate().setDuration(150).setStartDelay(150).alpha(0f)
                .withEndAction(() -> morseModeButton.setVisibility(View.GONE))
                .translationY(DisplayUtils.dpToPx(-15f)).start();
    }

    /**
     * On API 23 and above the torch is switched by camera id. Below it, the legacy camera, whose
     * flash mode onCreate already set, lights while its preview runs, so starting and stopping the
     * preview toggles the light. If no camera was opened below API 23, nothing happens.
     */
    public final void setTorch(boolean turnOn) {
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                cameraManager.setTorchMode(cameraId, turnOn);
            } else if (camera != null) {

                if (turnOn) {
                    Objects.requireNonNull(camera);
                    camera.startPreview();
                } else {
                    Objects.requireNonNull(camera);
                    camera.stopPreview();
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * Clears the flag, drops all queued blink and pattern steps, then turns the torch off. mode is
     * left unchanged, so callers set it themselves.
     */
    public final void stopBlinking() {

        blinking = false;
        handler.removeCallbacksAndMessages(null);
        setTorch(false);
    }

    /**
     * Acts as a toggle: asking for the mode that is already running stops it and returns to mode
     * 1. For example, selectMode at speed 3 calls startBlinking(4, 300); a second call with 4
     * stops it, while a call with 5 replaces it.
     */
    public final void startBlinking(int newMode, int delay) {

        if (mode == newMode) {

            stopBlinking();
            mode = 1;

        } else {

            mode = newMode;
            // Runs after mode is set and before blinking is raised, so that the old sequence's
            // callbacks are cleared and the new runnable sees blinking as true.
            stopBlinking();
            blinking = true;
            // The first blink fires after one full delay, not at once.
            handler.postDelayed(new BlinkRunnable(this, blinking, delay), delay);
        }
    }

    /**
     * Called through EventBus while the activity is registered between onCreate and onDestroy.
     * Re-applies the colours for the newly chosen skin.
     */
    @Subscribe
    public void changeSkin(SkinChangedEvent event) {
        applyTheme();
    }
    /**
     * Dims to 30% alpha and disables the speed button that has reached its end of the 1 to 5
     * range. updateModeViews reads isEnabled to choose the fade-in alpha, so this should run
     * before that method.
     */
    public final void updateButtonStates() {
        if (speedLevel == 5) {
            speedUpButton.setAlpha(0.3f);
            speedUpButton.setEnabled(false);
        } else {
            speedUpButton.setAlpha(1f);
            speedUpButton.setEnabled(true);
        }

        if (speedLevel == 1) {
            speedDownButton.setAlpha(0.3f);
            speedDownButton.setEnabled(false);
        } else {
            speedDownButton.setAlpha(1f);
            speedDownButton.setEnabled(true);
        }
    }


    /**
     * Walks the pattern one delay at a time. Each PatternStepRunnable gets the index, pattern,
     * loop flag and callback. An empty pattern completes at once, because index 0 is greater than
     * length - 1, which is -1.
     */
    public final void playPattern(int index, final CompletionCallback callback, final boolean loop, final int[] pattern) {
        if (index > pattern.length - 1) {
            // Only mode 8 is reset to idle when a pattern ends; other modes keep their value.
            if (mode == 8) {
                mode = 1;
            }

            if (callback != null) {
                callback.onComplete();
            }
        } else {
            int delay = pattern[index];
            // The step at index fires after pattern[index] ms. For {150, 400}, step 0 runs at 150
            // ms and step 1 at 150 + 400 = 550 ms.
            handler.postDelayed(new PatternStepRunnable(this, loop, pattern, index, callback), delay);
        }

    }

    /**
     * Applies the colors and images of the selected skin to the main screen
     * ({@link #lightScreenImage}, {@link #stroboImage}, {@link #degreesText},
     * {@link #cardinalDirectionText}, {@link #speedNumbers} and the mode buttons)
     * and then re-selects the current mode.
     */
    public final void applyTheme() {
        // Views are looked up again on each call, because this also runs from changeSkin after
        // onCreate.
        lightScreenImage = (ImageView) findViewById(R.id.lightScreenImage);
        menuImage = (ImageView) findViewById(R.id.menuImage);
        lightModeImage = (ImageView) findViewById(R.id.lightModeImage);
        sosImage = (ImageView) findViewById(R.id.sosImage);
        bgLayout = (FrameLayout) findViewById(R.id.bg_layout);
        speedUpView = (ImageView) findViewById(R.id.speedStroboUpView);
        speedDownView = (ImageView) findViewById(R.id.speedStroboDownView);
        int backgroundColor = DisplayUtils.getBackgroundColor();
        int color;
        // Preference 5, default 1, picks the theme: the value 2 selects the dark colours and any
        // other value selects the light ones. The same test is repeated for every colour and
        // drawable below.
        if (PreferenceStore.getInstance().getInt(5, 1) != 2) {
            color = App.instance.getResources().getColor(R.color.tools_button_light_theme);
        } else {
            color = App.instance.getResources().getColor(R.color.main_top_tools_screen_black_theme);
        }
        int topToolsColor;
        if (PreferenceStore.getInstance().getInt(5, 1) != 2) {
            topToolsColor = App.instance.getResources().getColor(R.color.main_top_tools_screen_light_theme);
        } else {
            topToolsColor = App.instance.getResources().getColor(R.color.main_top_tools_screen_black_theme);
        }
        int resetColor;
        if (PreferenceStore.getInstance().getInt(5, 1) != 2) {
            resetColor = App.instance.getResources().getColor(R.color.tools_button_light_theme);
        } else {
            resetColor = App.instance.getResources().getColor(R.color.tools_button_off);
        }
        bgLayout.setBackgroundColor(backgroundColor);

        VectorDrawableCompat lightScreenDrawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_light_screen, getTheme());
        if (lightScreenDrawable != null) {
            lightScreenDrawable.setTint(color);
        }
        lightScreenImage.setImageDrawable(lightScreenDrawable);

        modeTitle.setTextColor(color);

        VectorDrawableCompat menuDrawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_menu_icon, getTheme());
        if (menuDrawable != null) {
            menuDrawable.setTint(color);
        }
        menuImage.setImageDrawable(menuDrawable);

        degreesText.setTextColor(color);
        cardinalDirectionText.setTextColor(color);
        speedNumbers.setTextColor(resetColor);

        VectorDrawableCompat arrowDrawable = VectorDrawableCompat.create(getResources(), R.drawable.arrow_without_circle, getTheme());
        if (arrowDrawable != null) {
            arrowDrawable.setTint(resetColor);
        }
        circleArrow.setImageDrawable(arrowDrawable);

        VectorDrawableCompat flashlightDrawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_flahlighticon, getTheme());
        if (flashlightDrawable != null) {
            flashlightDrawable.setTint(resetColor);
        }
        lightModeImage.setImageDrawable(flashlightDrawable);

        VectorDrawableCompat strobeDrawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_strobomorsemod_off, getTheme());
        if (strobeDrawable != null) {
            strobeDrawable.setTint(resetColor);
        }
        stroboImage.setImageDrawable(strobeDrawable);

        VectorDrawableCompat sosDrawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_sos_type2_off, getTheme());
        if (sosDrawable != null) {
            sosDrawable.setTint(resetColor);
        }
        sosImage.setImageDrawable(sosDrawable);


        compassView.setColorCompassRoseImage(PreferenceStore.getInstance().getInt(5, 1) != 2 ? R.drawable.img_compass_rose_light_theme : R.drawable.img_compass_rose_dark_theme);
        speedUpView.setImageResource(PreferenceStore.getInstance().getInt(5, 1) != 2 ? R.drawable.common_back_light_theme : R.drawable.common_back_dark_theme);
        speedDownView.setImageResource(PreferenceStore.getInstance().getInt(5, 1) != 2 ? R.drawable.common_back_light_theme : R.drawable.common_back_dark_theme);
        ViewGroup activeButton;

        // Strobe alone selects the strobe/Morse button, strobe with Morse selects SOS, and
        // anything else selects the plain light button.
        if (strobeActive && !morseActive) {
            activeButton = stroboMorseButton;
        } else if (strobeActive) {
            activeButton = sosModeButton;
        } else {
            activeButton = lightModeButton;
        }
        // Clicking runs that button's ScreenClickListener, so the current mode is shown again with
        // the new theme.
        activeButton.performClick();
    }

    @Override
    public final void onBackPressed() {
        // A visible menu takes the back press, and the activity stays open.
        if (menuPanel != null && menuPanel.visible) {
            menuPanel.hideMenu(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Registration must pair with the unregister in onDestroy; until then changeSkin can
        // receive events.
        EventBus.getDefault().register(this);


        sosModeButton = findViewById(R.id.sosModeRelative);
        sosImage = (ImageView) findViewById(R.id.sosImage);
        modeTitle = (TextView) findViewById(R.id.modeTitle);
        // The rating prompt is considered only when preferences 11 and 4 are both false and the
        // int under 7 is above 1.
        boolean appRated = PreferenceStore.getInstance().getBoolean(11);
        boolean dontAskAgain = PreferenceStore.getInstance().getBoolean(4);

        if (!appRated && !dontAskAgain && PreferenceStore.getInstance().getInt(7, 0) > 1) {
            PreferenceStore store = PreferenceStore.getInstance();
            long savedTime;
            try {
                // The time stored when the prompt was last handled is read straight from
                // SharedPreferences. 0 means there is none.
                savedTime = ((SharedPreferences) store.preferences).getLong("rating_dialog_show_time", 0L);
            } catch (ClassCastException e) {
                e.printStackTrace();
                // A value of the wrong type throws ClassCastException. The entry under key 10 is
                // then removed and the prompt is treated as never shown.
                SharedPreferences.Editor editor = (SharedPreferences.Editor) store.editor;
                editor.remove(PreferenceKeys.key(10));
                editor.apply();
                savedTime = 0L;
            }

            // Maybe later - show dialog after timeout
            long showAfter = 1000 * 60 * 60 * 12; // Show after 12 hours
            long currentTime = System.currentTimeMillis();

            // showAfter is 1000 × 60 × 60 × 12 = 43,200,000 ms, which fits in an int. With a
            // stored time, the dialog reappears only when more than that has passed; with none, it
            // shows at once.
            if (savedTime > 0) {
                // Is time to show ?
                if ((currentTime - savedTime) > showAfter) {
                    Dialog dialog = new RatingDialog(this);
                    dialog.show();
                }

            } else {
                // Never shown before
                Dialog dialog = new RatingDialog(this);
                dialog.show();
            }
        }

        // Start idle, so the first strobe request never matches mode and cannot toggle off.
        mode = 1;

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        morseModeButton = findViewById(R.id.morseModeButton);
        lightScreenButton = findViewById(R.id.lightScreenBtn);
        stroboImage = (ImageView) findViewById(R.id.stroboImage);

        degreesText = (TextView) findViewById(R.id.status_degrees_text);
        cardinalDirectionText = (TextView) findViewById(R.id.status_cardinal_direction_text);

        // Each ScreenClickListener gets an action code, here 0, and all of them share this
        // activity.
        morseModeButton.setOnClickListener(new ScreenClickListener(this,0));
        // Devices without a camera flash get the warning, but setup still goes on.
        if (!getApplicationContext().getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA_FLASH))
            showFlashUnavailableDialog();
        // First check if device is supporting flashlight or not
        if (Build.VERSION.SDK_INT < 23) {
            boolean isFlashSupported = false;

            // Below API 23 the camera is held from here until onDestroy releases it. Torch mode is
            // preferred, and flash-on is used only when torch is missing.
            camera = Camera.open();

            cameraParameters = camera.getParameters();

            List<String> flashmodes = cameraParameters.getSupportedFlashModes();

            if (flashmodes != null && flashmodes.contains(Parameters.FLASH_MODE_TORCH)) {
                // flash mode torch is supported
                isFlashSupported = true;

                cameraParameters.setFlashMode(Parameters.FLASH_MODE_TORCH);

            } else if (flashmodes != null && flashmodes.contains(Parameters.FLASH_MODE_ON)) {
                // flash mode on is supported
                isFlashSupported = true;
                cameraParameters.setFlashMode(Parameters.FLASH_MODE_ON);

            }
            if (!isFlashSupported)
                // If above both flash mode cannot be supported, Show alert message
                showFlashUnavailableDialog();

            // Writes the chosen flash mode back, so later preview starts light the flash.
            camera.setParameters(cameraParameters);

        }
        cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
        try {
            // Only the first listed camera is used. If the list cannot be read, cameraId stays
            // null.
            cameraId = cameraManager.getCameraIdList()[0];
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }

        compassView = (CompassView) findViewById(R.id.compass_new);

        flashlightButton = findViewById(R.id.offOnButton);


        lightModeButton = (ViewGroup) findViewById(R.id.lightMode);
        stroboMorseButton = (ViewGroup) findViewById(R.id.stroboMorseMode);

        circleArrow = (ImageView) findViewById(R.id.circleArrow);

        // SpeedStroboSettings (this is speed controllers)
        speedDownButton = findViewById(R.id.speedStroboDown);
        speedUpButton = findViewById(R.id.speedStroboUp);
        speedNumbers = (TextView) findViewById(R.id.speedStroboNumbers);

        linearStroboMode = findViewById(R.id.linearStroboMode);

        menuButton = findViewById(R.id.menu_button_view);
        menuFrame = (ViewGroup) findViewById(R.id.menuFrame);

        // Every view that applyTheme tints or clicks has been found by now. Moving this call
        // earlier would hit null fields.
        applyTheme();

        // ScreenAction with code 0 runs 100 ms later on a fresh Handler bound to the main thread.
        new Handler().postDelayed(new ScreenAction(this,0), 100);

        // for flashlight panel
        lightScreenButton.setOnClickListener(new ScreenClickListener(this, 2));

        // Flashlight button
        flashlightButton.setOnClickListener(new ScreenClickListener(this, 3));

        // The power button also takes a long press, handled separately from its click code 3.
        flashlightButton.setOnLongClickListener(new PowerLongClickListener(this));

        lightModeButton.setOnClickListener(new ScreenClickListener(this, 4));

        stroboMorseButton.setOnClickListener(new ScreenClickListener(this, 5));

        sosModeButton.setOnClickListener(new ScreenClickListener(this, 6));

        speedDownButton.setOnClickListener(new ScreenClickListener(this, 7));

        speedUpButton.setOnClickListener(new ScreenClickListener(this, 8));

        // Menu button uses code 1. Codes 0 and 2 to 8 are wired to the other controls above.
        menuButton.setOnClickListener(new ScreenClickListener(this, 1));

        adViewContainer = (ViewGroup) findViewById(R.id.adViewContainer);

        // The banner is built in code and added to the layout container. Its size must be set
        // before loadAd.
        adView = new AdView(this);

        adView.setAdUnitId("YOUR_AD_UNIT_ID");

        adViewContainer.addView(adView);

        // Initiate a generic request to load it with an ad
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(requestBuilder);

        // This method gets the total-space available on the screen
        // and calculates an appropriate ad size
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The screen width in dp. For example, 1080 px at density 2.75 gives 392 dp.
        int adWidth = (int)(widthPixels / density);

        AdSize adSize;
        // Uses the application context's resources when there is one, and otherwise this
        // activity's.
        Context currentCntx = getApplicationContext() != null ? getApplicationContext(): this;
        Resources res = currentCntx.getResources();
        // Screen height in dp, or -1 when it cannot be determined
        int heightDp = -1;
        if (res != null) {
            DisplayMetrics dm = res.getDisplayMetrics();
            if (dm != null && res.getConfiguration() != null) {
                // For example, 2340 px / 2.75 rounds to 851 dp.
                heightDp = Math.round(dm.heightPixels / dm.density);
            }
        }
        float scaleFactor = 0f;
        // With no screen height known, the fixed size AdSize.INVALID is used instead of a computed
        // one.
        if (heightDp == -1) {
            adSize =  AdSize.INVALID;
        } else {

            // The height is capped at 15% of the screen and at 90 dp. With 851 dp, round(127.65) =
            // 128, which is cut to 90.
            int baseAdHeight =90;
            float bias = 0.15f;
            int adHeight = Math.round(heightDp * bias);
            if (adHeight >= baseAdHeight) {
                adHeight = baseAdHeight;
            }

            int adSizeHeight=0;
            // The width tiers pick a base height: above 655 dp scales 728×90, 633–655 uses 81,
            // 527–632 scales 468×60, 433–526 uses 68, and at most 432 scales 320×50.
            if (adWidth > 655) {
                scaleFactor = ((float) adWidth) / ((float) 728);
                adSizeHeight = Math.round(baseAdHeight * scaleFactor);
            } else if (adWidth > 632) {
                adSizeHeight =  81;
            } else if (adWidth > 526) {
                scaleFactor = ((float) adWidth) / ((float) 468);
                adSizeHeight = Math.round( 60 * scaleFactor);

            } else if (adWidth > 432) {
                adSizeHeight =  68;

            } else {
                // At 392 dp this gives 392 / 320 = 1.225 and round(50 × 1.225) = 61.
                scaleFactor = ((float) adWidth) / ((float) 320);
                adSizeHeight = Math.round( 50 * scaleFactor);
            }

            int minHeight = 50;
            // The height takes the smaller of the tier height and the screen cap, then is raised
            // to at least 50. At 392 dp this is min(61, 90) = 61, then max(61, 50) = 61, so the
            // size is 392×61.
            adHeight = Math.min(adSizeHeight, adHeight);
            adSizeHeight = Math.max(adHeight, minHeight);
            adSize = new AdSize(adWidth, adSizeHeight);

        }
        // The flag is set on whichever size was chosen, INVALID included.
        adSize.adaptive=true;

        adView.setAdSize(adSize);

        adView.loadAd(adRequest);
    }

    @Override
    public final void onResume() {
        super.onResume();


        // The rotation vector is the only sensor used. Registration happens on every resume
        // because onPause removes it.
        Sensor orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);

        // The error dialog shows when the sensor is missing or cannot be registered. In that case
        // no compass updates arrive.
        if (orientationSensor == null || !sensorManager.registerListener(this, orientationSensor, SensorManager.SENSOR_DELAY_FASTEST)) {

            showSensorErrorDialog();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Stops sensor delivery while the screen is not in the foreground. Note that blinking is
        // not stopped here.
        sensorManager.unregisterListener(this);
    }

    @Override
    public final void onDestroy() {
        // Strobe, SOS and Morse steps (any mode but 1) stop with the activity and the torch goes
        // off; a steady light is left as it is. Below API 23 the camera opened in onCreate is
        // released, so that the next onCreate and other apps can open it, and its light goes out.
        if (mode != 1) {
            stopBlinking();
        }
        if (camera != null) {
            camera.release();
            camera = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {

        // Only rotation-vector events are handled; other types are ignored.
        if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {

            float[] vectors = event.values;
            // Only the first three components are passed on. getRotationMatrixFromVector works out
            // the scalar part from them.
            float x = vectors[0];
            float y = vectors[1];
            float z = vectors[2];

            // Remap the rotation matrix so that the azimuth follows the current display rotation
            Display display = Build.VERSION.SDK_INT >= 30 ? getDisplay() : getWindowManager().getDefaultDisplay();
            // API 30 and above reads the activity's own display; older versions read the window
            // manager's default display.
            int rotation = display.getRotation();

            DisplayRotation displayRotation = DisplayRotation.ROTATION_0;

            // An unexpected rotation value keeps ROTATION_0.
            switch (rotation) {
                case Surface.ROTATION_0:
                    displayRotation = DisplayRotation.ROTATION_0;
                    break;

                case Surface.ROTATION_90:
                    displayRotation = DisplayRotation.ROTATION_90;
                    break;

                case Surface.ROTATION_180:
                    displayRotation = DisplayRotation.ROTATION_180;
                    break;

                case Surface.ROTATION_270:
                    displayRotation = DisplayRotation.ROTATION_270;
                    break;
            }

            float[] RMatrix = new float[9];

            // Builds a 3×3 rotation matrix in device coordinates, before the screen orientation is
            // taken into account.
            SensorManager.getRotationMatrixFromVector(RMatrix, new float[]{x, y, z});

            float[] remappedMatrix;
            // The axes are swapped to match the screen's turn. At 90° the device Y axis becomes X
            // and -X becomes Y, so the heading follows the top of the screen.
            switch (displayRotation) {
                case ROTATION_0:
                    remappedMatrix = new float[9];
                    SensorManager.remapCoordinateSystem(RMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Y, remappedMatrix);
                    break;

                case ROTATION_90:
                    remappedMatrix = new float[9];
                    SensorManager.remapCoordinateSystem(RMatrix, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, remappedMatrix);
                    break;

                case ROTATION_180:
                    remappedMatrix = new float[9];
                    SensorManager.remapCoordinateSystem(RMatrix, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y, remappedMatrix);
                    break;

                case ROTATION_270:
                    remappedMatrix = new float[9];
                    SensorManager.remapCoordinateSystem(RMatrix, SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, remappedMatrix);
                    break;

                default:
                    throw new NoWhenBranchMatchedException();
            }

            float[] values = new float[3];
            RMatrix = remappedMatrix;
            // getOrientation reads the remapped matrix and writes azimuth, pitch and roll in
            // radians into values.
            SensorManager.getOrientation(RMatrix, values);

            // The azimuth in radians runs from -π to π, so degrees run from -180 to 180. For
            // example, 1.5708 rad gives 90°.
            float azimuth = (float) Math.toDegrees(values[0]);

            // Azimuth supplies the degrees and the cardinal label shown below. The raw value goes
            // to the compass view.
            Azimuth azimuthData = new Azimuth(azimuth);

            compassView.setAzimuth(azimuthData);

            // The degrees are rounded to a whole number before formatting.
            degreesText.setText(getString(R.string.degrees, Math.round(azimuthData.degrees)));
            cardinalDirectionText.setText(getString(azimuthData.cardinalDirection.labelResId));
        }
    }

    /**
     * Accuracy changes are ignored. The method exists only because SensorEventListener requires
     * it.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Returns the light button to its resting spot, 5 dp right and 5 dp up at scale 1. When
     * selected, it sits 5 dp left and 5 dp down at 1.1.
     */
    public final void animateLightModeIn() {
        lightModeButton.animate().setDuration(200).translationY(DisplayUtils.dpToPx(-5f)).translationX(DisplayUtils.dpToPx(5f)).scaleX(1.0f).scaleY(1.0f).start();
    }

    /**
     * Puts the power button back to its off drawable and clears isActive before stopBlinking.
     * Queued steps are dropped and mode returns to idle.
     */
    public final void resetState() {
        flashlightButton.setBackground(getResources().getDrawable(R.drawable.ic_power_repo, null));
        setTorch(false);
        isActive = false;
        stopBlinking();
        mode = 1;
    }


    /**
     * The angles are in degrees around the arrow's pivot. The caller must pass the last angle as
     * the start, as resetToFlashlightMode does with currentRotation.
     */
    public final void rotateCompassNeedle(float from, float to) {
        compassAnimation = new RotateAnimation(
                from, to,
                circleArrow.getPivotX(), circleArrow.getPivotY()
        );
        compassAnimation.setDuration(150);
        // fillAfter keeps the arrow drawn at the end angle. A view animation does not change the
        // view's real rotation.
        compassAnimation.setFillAfter(true);
        circleArrow.startAnimation(compassAnimation);
    }

    /**
     * Button states are refreshed even when the light is off. Flashing starts only when isActive
     * is true.
     */
    public final void selectMode(int speed) {

        updateButtonStates();

        if (isActive) {
        int modeIndex = 1; // default blink index
        int delay = 1000;  // default delay

        // Speeds 1 to 5 map to modes 2 to 6 with delays of 1000, 500, 300, 100 and 20 ms. Any
        // other value returns without changing anything.
        switch (speed) {
            case 1:
                modeIndex = 2;    // slow
                delay = 1000;
                break;
            case 2:
                modeIndex = 3;    // medium
                delay = 500;
                break;
            case 3:
                modeIndex = 4;    // fast
                delay = 300;
                break;
            case 4:
                modeIndex = 5;    // faster
                delay = 100;
                break;
            case 5:
                modeIndex = 6;    // max
                delay = 20;
                break;
            default:
                return;
        }


            startBlinking(modeIndex, delay);
        }
    }

    /**
     * First draws all three buttons in their unselected state, then highlights the one for
     * newMode: 1 is the light button, 2 the strobe/Morse button, and any other value SOS.
     */
    public final void updateModeViews(int newMode) {
        // Preference 5 equal to 2 picks the plain icons; any other value picks the theme2
        // variants.
        lightModeButton.setBackground(DisplayUtils.getModeButtonBackground());
        ((ImageView) lightModeButton.getChildAt(0)).setImageResource(PreferenceStore.getInstance().getInt(5, 1) != 2 ? R.drawable.ic_flahlighticon_theme2 : R.drawable.ic_flahlighticon);

        stroboMorseButton.setBackground(DisplayUtils.getModeButtonBackground());
        ((ImageView) stroboMorseButton.getChildAt(0)).setImageResource(PreferenceStore.getInstance().getInt(5, 1) != 2 ? R.drawable.ic_strobomorsemod_off_theme2 : R.drawable.ic_strobomorsemod_off);

        sosModeButton.setBackground(DisplayUtils.getModeButtonBackground());
        ((ImageView) sosModeButton.getChildAt(0)).setImageResource(PreferenceStore.getInstance().getInt(5, 1) != 2 ? R.drawable.ic_sos_type2_off_theme2 : R.drawable.ic_sos_type2_off);

        switch (newMode) {
            case 1:
                lightModeButton.setBackground(DisplayUtils.getSelectedModeButtonBackground());
                ((ImageView) lightModeButton.getChildAt(0)).setImageResource(PreferenceStore.getInstance().getInt(5, 1) != 2 ? R.drawable.ic_flahlighticon_on_themes2 : R.drawable.ic_flahlighticon_on);

                modeTitle.setText(R.string.mode_title_flashlight);

                lightModeButton.animate().setDuration(200).translationY(DisplayUtils.dpToPx(5f)).translationX(DisplayUtils.dpToPx(-5f)).scaleX(1.1f).scaleY(1.1f).start();
                // Collapses the strobe controls in case they were open.
                animateModeButtonsReset();

                resetSosButton();
                break;

            case 2:
                stroboMorseButton.setBackground(DisplayUtils.getSelectedModeButtonBackground());
                ((ImageView) stroboMorseButton.getChildAt(0)).setImageResource(PreferenceStore.getInstance().getInt(5, 1) != 2 ? R.drawable.ic_strobomorsemod_on_themes2 : R.drawable.ic_strobomorsemod_on);

                modeTitle.setText(R.string.mode_title_morse_tools);

                linearStroboMode.animate().setDuration(300).translationY(DisplayUtils.dpToPx(15f)).scaleX(1.2f).scaleY(1.2f).start();

                // Fades the speed buttons to 1 or to 0.3, following the enabled state set by
                // updateButtonStates. They become visible as the fade starts.
                speedDownButton.animate().alpha(speedDownButton.isEnabled() ? 1f : 0.3f).withStartAction(() -> speedDownButton.setVisibility(View.VISIBLE)).start();
                speedUpButton.animate().alpha(speedUpButton.isEnabled() ? 1f : 0.3f).withStartAction(() -> speedUpButton.setVisibility(View.VISIBLE)).start();
                stroboImage.animate().setStartDelay(0).setDuration(150).scaleX(0f).scaleY(0f).start();
                speedNumbers.animate().setStartDelay(150).setDuration(150).scaleX(1f).scaleY(1f).start();

                morseModeButton.animate().setDuration(150).setStartDelay(150).alpha(1f)
                        .withStartAction(() -> morseModeButton.setVisibility(View.VISIBLE))
                        .translationY(DisplayUtils.dpToPx(15f)).start();

                animateLightModeIn();
                resetSosButton();
                break;

            default:
                // This default branch covers every mode other than 1 and 2. Unlike the others, it
                // does not call resetSosButton, so the SOS button stays raised.
                sosModeButton.setBackground(DisplayUtils.getSelectedModeButtonBackground());
                ((ImageView) sosModeButton.getChildAt(0)).setImageResource(PreferenceStore.getInstance().getInt(5, 1) != 2 ? R.drawable.ic_sos_type2_on_themes2 : R.drawable.ic_sos_type2_on);

                modeTitle.setText(R.string.mode_title_sos);

                sosModeButton.animate().setDuration(200).translationY(DisplayUtils.dpToPx(5f)).translationX(DisplayUtils.dpToPx(5f)).scaleX(1.1f).scaleY(1.1f).start();
                animateModeButtonsReset();

                animateLightModeIn();
                break;
        }
    }

    /**
     * A new MenuController is built over menuFrame on each call, replacing any earlier one.
     */
    public final void showMenu() {

        ViewGroup container = menuFrame;

        // The controller receives this activity as its MainScreenHost together with the frame it
        // fills.
        menuPanel = new MenuController(this, container);

        Animation fadeInAnimation = AnimationUtils.loadAnimation(App.instance, R.anim.fade_in);
        Animation slideInAnimation = AnimationUtils.loadAnimation(App.instance, R.anim.translate_in);

        menuPanel.menuBackground.startAnimation(fadeInAnimation);
        menuPanel.menuBackground.setVisibility(View.VISIBLE);

        container.startAnimation(slideInAnimation);
        container.setVisibility(View.VISIBLE);

        // onBackPressed reads this flag to close the menu instead of leaving the screen.
        menuPanel.visible = true;
    }

    /**
     * Builds the alert by writing AppCompat's AlertController fields directly rather than using
     * the builder setters.
     */
    public final void showFlashUnavailableDialog() {
        AlertDialog alert1 = new AlertDialog.Builder(MainActivity.this).create();
        alert1.setTitle("Oops!");
        // Message and positive button are set directly on the dialog's controller
        AlertController alertController = alert1.mAlertController;
        // mMessage is used when the dialog builds its content. The message view exists only after
        // that, so it is set only when present.
        alertController.mMessage = "Flash not available in this device...";
        TextView msgTextView = alertController.mMessageView;
        if (msgTextView != null) {
            msgTextView.setText("Flash not available in this device...");
        }
        DialogButtonListener okListener = new DialogButtonListener(3, this);
        // The OK button carries a Message whose obj is the listener. AlertController sends it when
        // the positive button is tapped.
        Message message = alertController.mHandler.obtainMessage(DialogInterface.BUTTON_POSITIVE, okListener);
        alertController.mButtonPositiveText = "OK";
        alertController.mButtonPositiveMessage = message;
        alertController.mButtonPositiveIcon = null;

        alert1.show();
    }

    /**
     * Fills the builder's AlertParams directly with a message, an alert icon and no buttons.
     */
    public final void showSensorErrorDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        AlertController.AlertParams params = alert.P;
        params.mMessage = params.mContext.getText(R.string.sensor_error_message);
        params.mIconId = android.R.drawable.ic_dialog_alert;
        // Back presses and outside touches do not close this dialog.
        params.mCancelable = false;
        AlertDialog dialog = alert.create();
        dialog.show();
    }

    /**
     * Returns the SOS button to its resting spot, 5 dp left and 5 dp up at scale 1, undoing the
     * selected offset and 1.1 scale.
     */
    public final void resetSosButton() {

        sosModeButton.animate().setDuration(200).translationY(DisplayUtils.dpToPx(-5f)).translationX(DisplayUtils.dpToPx(-5f)).scaleX(1f).scaleY(1f).start();
    }

    /**
     * mode becomes 7 even when the light is off, so the SOS state is kept. The pattern plays only
     * while isActive is true.
     */
    public final void startSosSequence() {

        // mode is set before stopBlinking, which does not touch mode, so it stays 7.
        mode = 7;
        stopBlinking();
        if (isActive) {
            // Rows 18, 14 and 18 are {150, 150, 150}, {400, 400, 400} and {150, 150, 150}.
            int[][] sosBlocks = new int[][] { blinkPatterns[18], blinkPatterns[14], blinkPatterns[18] }; // SOS pattern
            int[] fullSosPattern = new int[0];
            int i = 0;

            // Each pass copies the sequence built so far plus the next block into a new array. The
            // three blocks join to {150, 150, 150, 400, 400, 400, 150, 150, 150}, which is nine
            // delays.
            for (int index = sosBlocks.length; i < index; ++i) {
                int[] block = sosBlocks[i];
                int[] newArray = new int[fullSosPattern.length + block.length];
                System.arraycopy(fullSosPattern, 0, newArray, 0, fullSosPattern.length);
                System.arraycopy(block, 0, newArray, fullSosPattern.length, block.length);
                fullSosPattern = newArray;
            }

            // Starts at step 0 with loop set. CompletionCallback with code 15 runs when
            // playPattern goes past the last step.
            playPattern(0, new CompletionCallback(15, this), true, fullSosPattern);
        }
    }

    /**
     * Returns to plain flashlight mode with the light off, the needle at 45° and the light button
     * selected.
     */
    public final void resetToFlashlightMode() {
        strobeActive = false;
        morseActive = false;
        resetState();
        // The rotation starts from the stored angle, and the angle is then recorded so that the
        // next rotation starts from 45.
        rotateCompassNeedle(currentRotation, 45.0f);
        currentRotation = 45.0f;
        updateModeViews(1);
        // Hides the speed buttons at once. Otherwise they stay visible until the fade started by
        // updateModeViews ends.
        speedDownButton.setVisibility(View.INVISIBLE);
        speedUpButton.setVisibility(View.INVISIBLE);
    }


}
