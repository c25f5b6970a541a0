/*
 * Tests the main screen on a launched MainActivity. It covers the skin and banner at start, the
 * error dialogs when flash or sensor is missing, the power button, the light, strobe and SOS modes
 * with their timing, shutdown when the activity goes, the older camera path below API 23, and the
 * white light screen. Time moves only through Device.idle, so each blink can be checked at an
 * exact ms. The modes seen here are 1 for steady light, 6 for strobe and 7 for SOS.
 */
package com.dornetec.tools.flashlight.main;

import static com.dornetec.tools.flashlight.Device.idle;
import static com.dornetec.tools.flashlight.Device.launch;
import static com.dornetec.tools.flashlight.Device.torch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Build;

import com.dornetec.tools.flashlight.Device;
import com.dornetec.tools.flashlight.R;
import com.dornetec.tools.flashlight.flasher.FlasherActivity;
import com.google.android.gms.ads.AdView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import common.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static int color(int id) {
        return Device.app().getColor(id);
    }

    @Test
    public void startAppliesSkinSelectsSteadyLightAndAddsBanner() {
        // The skin is written before launch, so the first start must read it and show the dark
        // background.
        PreferenceStore.getInstance().editor.putInt("skin", 2).commit();
        MainActivity activity = launch();
        assertEquals(color(R.color.main_bg_dark_theme), ((ColorDrawable) activity.bgLayout.getBackground()).getColor());
        assertEquals(activity.getString(R.string.mode_title_flashlight), activity.modeTitle.getText().toString());
        // No sensor reading has been sent yet, so 45 is the rotation the activity starts with.
        assertEquals(45f, activity.currentRotation, 0f);
        // The banner is the container's first child, with a 320 by 50 adaptive size.
        AdView banner = (AdView) activity.adViewContainer.getChildAt(0);
        assertEquals(320, banner.adSize.width);
        assertEquals(50, banner.adSize.height);
        assertTrue(banner.adSize.adaptive);
        // With flash and sensor both present, no alert dialog appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void withoutFlashTheOopsDialogsOkClosesTheApp() {
        MainActivity activity = launch(false, true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Flash not available in this device...", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // idle(0) runs what the OK click posted before finishing is checked.
        idle(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutSensorTheSensorErrorShows() {
        launch(true, false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Device.app().getString(R.string.sensor_error_message), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void powerTapsAndLongPressSwitchTheTorch() {
        MainActivity activity = launch();
        activity.flashlightButton.performClick();
        assertTrue(torch());
        assertEquals(R.drawable.ic_power_repo_on, shadowOf(activity.flashlightButton.getBackground()).getCreatedFromResId());
        activity.flashlightButton.performClick();
        assertFalse(torch());
        assertEquals(R.drawable.ic_power_repo, shadowOf(activity.flashlightButton.getBackground()).getCreatedFromResId());
        // A long press is consumed, returning true, and turns the torch back on after it was off.
        assertTrue(activity.flashlightButton.performLongClick());
        assertTrue(torch());
    }

    @Test
    public void lightModeButtonSelectsSteadyLight() {
        MainActivity activity = launch();
        activity.sosModeButton.performClick();
        // Light mode after SOS sets mode 1 and the title. After 5 s the torch is still on, so
        // nothing blinks.
        activity.lightModeButton.performClick();
        activity.flashlightButton.performClick();
        assertEquals(1, activity.mode);
        assertEquals(activity.getString(R.string.mode_title_flashlight), activity.modeTitle.getText().toString());
        idle(5000);
        assertTrue(torch());
    }

    @Test
    public void strobeBlinksAtEachSpeedWithinItsBounds() {
        MainActivity activity = launch();
        activity.flashlightButton.performClick();
        activity.stroboMorseButton.performClick();
        assertEquals(activity.getString(R.string.mode_title_morse_tools), activity.modeTitle.getText().toString());
        // Strobe first switches the torch off. At speed level 1 it turns on at 1000 ms and off at
        // 2000 ms.
        assertFalse(torch());
        idle(1000);
        assertTrue(torch());
        idle(1000);
        assertFalse(torch());
        // Speed runs from 1 to 5. At 1 the down button is disabled and a click leaves the level at
        // 1; five clicks up stop at 5, disable the up button and dim it to 0.3 alpha.
        assertFalse(activity.speedDownButton.isEnabled());
        activity.speedDownButton.performClick();
        assertEquals(1, activity.speedLevel);
        for (int i = 0; i < 5; i++) {
            activity.speedUpButton.performClick();
        }
        assertEquals(5, activity.speedLevel);
        assertEquals("5", activity.speedNumbers.getText().toString());
        assertFalse(activity.speedUpButton.isEnabled());
        assertEquals(0.3f, activity.speedUpButton.getAlpha(), 0f);
        assertEquals(6, activity.mode);
        // At level 5 the torch changes every 20 ms.
        idle(20);
        assertTrue(torch());
        idle(20);
        assertFalse(torch());
    }

    @Test
    public void startBlinkingTheRunningModeAgainStopsIt() {
        MainActivity activity = launch();
        activity.startBlinking(3, 500);
        idle(500);
        assertTrue(torch());
        // Starting the mode that is already running stops it: mode returns to 1, blinking is false
        // and the torch stays off for the next 2 s.
        activity.startBlinking(3, 500);
        assertEquals(1, activity.mode);
        assertFalse(activity.blinking);
        idle(2000);
        assertFalse(torch());
    }

    @Test
    public void sosFlashesThreeShortThreeLongThreeShortAndRepeats() {
        MainActivity activity = launch();
        activity.flashlightButton.performClick();
        // Recording starts with the torch on, so the first entry is the switch-off at 0 when SOS
        // begins.
        StringBuilder flashes = Device.recordTorch();
        activity.sosModeButton.performClick();
        assertEquals(7, activity.mode);
        // After the last S goes off at 4200 the pattern starts over: another off at 4200, then the
        // first dot of the next round lights at 4350.
        idle(4400);
        // Each flash is lit for its length, after a gap of the same length.
        assertEquals("0- 150+ 300- 450+ 600- 750+ 900- 1300+ 1700- 2100+ 2500- 2900+ 3300- 3450+ 3600- 3750+ 3900- 4050+ 4200- 4200- 4350+ ", flashes.toString());
    }

    @Test
    public void sosStopsRepeatingWhenTheLightGoesOff() {
        MainActivity activity = launch();
        activity.flashlightButton.performClick();
        activity.sosModeButton.performClick();
        idle(1000);
        // Tapping power mid-pattern sets mode 1. Checking every 50 ms for 6 s shows that no queued
        // step turns the torch back on.
        activity.flashlightButton.performClick();
        assertEquals(1, activity.mode);
        for (int t = 0; t < 6000; t += 50) {
            idle(50);
            assertFalse(torch());
        }
    }

    @Test
    public void leavingDuringStrobeStopsItAndLetsTheActivityGo() {
        ActivityController<MainActivity> controller = Device.start(true, true);
        MainActivity activity = controller.get();
        activity.flashlightButton.performClick();
        activity.stroboMorseButton.performClick();
        idle(1000);
        assertTrue(torch());
        // Destroying the activity during strobe keeps the torch off for 3 s and unregisters the
        // activity from EventBus.
        controller.pause().stop().destroy();
        for (int t = 0; t < 3000; t += 50) {
            assertFalse(torch());
            idle(50);
        }
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }

    @Test
    public void belowApi23TheCameraIsReleasedWhenTheActivityGoes() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT 22 makes the activity use android.hardware.Camera. The finally block restores
        // the real value even when an assertion fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            ActivityController<MainActivity> controller = Device.start(true, true);
            Camera camera = controller.get().camera;
            controller.get().flashlightButton.performClick();
            // Turning the light on starts the camera preview, and destroying the activity releases
            // the camera.
            assertTrue(shadowOf(camera).isPreviewing());
            controller.pause().stop().destroy();
            assertTrue(shadowOf(camera).isReleased());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void lightScreenButtonOpensAFullBrightnessWhiteScreenThatCloses() {
        MainActivity activity = launch();
        activity.lightScreenButton.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The light-screen button starts FlasherActivity. Built from that intent, the activity
        // sets window brightness to 1 and an opaque white background, and its close button
        // finishes it.
        assertEquals(FlasherActivity.class.getName(), intent.getComponent().getClassName());
        FlasherActivity flasher = Robolectric.buildActivity(FlasherActivity.class, intent).setup().get();
        assertEquals(1f, flasher.getWindow().getAttributes().screenBrightness, 0f);
        assertEquals(0xFFFFFFFF, ((ColorDrawable) flasher.screen.getBackground()).getColor());
        flasher.findViewById(R.id.flasherClose).performClick();
        assertTrue(flasher.isFinishing());
    }
}
