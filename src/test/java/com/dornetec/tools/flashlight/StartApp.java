/*
 * Launches the main screen with flash and sensor at a fixed 360 by 640 dp xhdpi size and draws its
 * window into a bitmap. Native graphics mode makes that drawing produce real pixels, which are
 * saved as target/screenshot.png under the working directory.
 */
package com.dornetec.tools.flashlight;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The start: the launcher activity on the device stand-in, saved as a PNG of its window. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        View decor = Device.launch().getWindow().getDecorView();
        // A heading of 0 is sent and given 100 ms to take effect before the window is drawn.
        Device.turn(0f);
        Device.idle(100);
        // The bitmap matches the decor view's laid-out size, so the whole window is captured.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screenshot.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }
}
