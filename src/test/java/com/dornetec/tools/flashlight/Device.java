/*
 * Prepares the emulated hardware and moves time for the tests. start registers camera "0" with the
 * requested flash availability in both the camera service and the package manager's features, adds
 * a rotation-vector sensor if asked, and builds MainActivity from the package's launch intent. The
 * other helpers work after start: turn sends a heading to the sensor's listeners, recordTorch and
 * torch watch camera "0", and idle advances the main looper's clock. Delayed posts in the app run
 * only as idle advances that clock.
 */
package com.dornetec.tools.flashlight;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.SystemClock;

import com.dornetec.tools.flashlight.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

/** The device stand-in that the tests and the start share: a flash camera and a rotation-vector sensor. */
public final class Device {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Adds the camera and, if asked, the sensor; starts the launcher activity and lets its 100 ms post run. */
    public static ActivityController<MainActivity> start(boolean flash, boolean sensor) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        // The same flag goes into the camera characteristics and the flash system feature, so
        // either check in the app sees the same answer.
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash);
        shadowOf(app().getSystemService(CameraManager.class)).addCamera("0", characteristics);
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, flash);
        if (sensor) {
            shadowOf(app().getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR));
        }
        // Starting from the launch intent gives the activity the intent a launcher would send.
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return controller;
    }

    public static MainActivity launch(boolean flash, boolean sensor) {
        return start(flash, sensor).get();
    }

    public static MainActivity launch() {
        return launch(true, true);
    }

    /** One rotation-vector reading: the device turned clockwise to this heading, lying flat. */
    public static void turn(float degrees) {
        SensorManager manager = app().getSystemService(SensorManager.class);
        // Half of the turn about z, taken within -90..90 degrees so that the vector's w stays positive.
        double half = -Math.toRadians(((degrees + 180) % 360 + 360) % 360 - 180) / 2;
        shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(manager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR))
                .setValues(new float[]{0f, 0f, (float) Math.sin(half)}).setTimestamp(1L).build());
        // Runs what the listeners posted in reply, without moving the clock.
        idle(0);
    }

    /** From now on, each time the torch goes on or off: the ms since this call, then + or -. */
    public static StringBuilder recordTorch() {
        StringBuilder changes = new StringBuilder();
        long start = SystemClock.uptimeMillis();
        app().getSystemService(CameraManager.class).registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String cameraId, boolean enabled) {
                // Each change appends the elapsed ms and a sign, for example "150+ " then "300- ".
                changes.append(SystemClock.uptimeMillis() - start).append(enabled ? "+ " : "- ");
            }
        }, null);
        return changes;
    }

    public static boolean torch() {
        // Reads the torch state Robolectric records for camera "0", the camera start registered.
        return shadowOf(app().getSystemService(CameraManager.class)).getTorchMode("0");
    }

    public static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
