/*
 * Robolectric checks of the compass screen. After Device.turn(200f), the rose is rotated by -200,
 * the readouts show "200°" and "S", and the north label sits on a circle round the rose's centre.
 * Azimuth is checked for the point it picks on each side of every sector border and for wrapping
 * of out-of-range degrees.
 */
package compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dornetec.tools.flashlight.Device;
import com.dornetec.tools.flashlight.R;
import com.dornetec.tools.flashlight.main.MainActivity;
import com.dornetec.tools.flashlight.view.CompassView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompassTest {

    @Test
    public void rotationEventTurnsRoseAndMovesLabels() {
        MainActivity activity = Device.launch();
        Device.turn(200f);

        CompassView compass = activity.compassView;
        View rose = compass.binding.compassRoseImage;
        assertEquals(-200, rose.getRotation(), 0.01);
        assertEquals("200°", activity.degreesText.getText().toString());
        assertEquals("S", activity.cardinalDirectionText.getText().toString());

        // The north label turns with the rose: 200° anticlockwise from up, round the rose's centre.
        View north = compass.binding.cardinalText1;
        int width = compass.getWidth();
        // Label circle radius is half the view width less the ratio's share of the width; for
        // example, width 400 and ratio 0.1 give 200 - 40 = 160 px.
        int radius = width / 2 - (int) (width * compass.getFloatResource(R.dimen.cardinal_direction_text_ratio));
        assertTrue(radius > 0);
        double angle = Math.toRadians(-200);
        // At -200° the sine is about 0.34 and the cosine about -0.94, so the label centre lies
        // right of and below the rose centre; the 1 px delta absorbs rounding of integer layout
        // positions.
        assertEquals((rose.getLeft() + rose.getRight()) / 2.0 + radius * Math.sin(angle), (north.getLeft() + north.getRight()) / 2.0, 1);
        assertEquals((rose.getTop() + rose.getBottom()) / 2.0 - radius * Math.cos(angle), (north.getTop() + north.getBottom()) / 2.0, 1);
    }

    @Test
    public void eachSectorStartsHalfwayBetweenTwoPoints() {
        Azimuth.CardinalDirection[] points = Azimuth.CardinalDirection.values();
        // Starts at -22.5, so north's border is also the negative case.
        for (int i = 0; i < 8; i++) {
            // For i = 2 the border is 67.5: 67.5 must give points[2] and 67.49 points[1]; (i + 7)
            // % 8 makes the point before points[0] be points[7].
            float border = i * 45 - 22.5f;
            assertEquals(points[i], new Azimuth(border).cardinalDirection);
            assertEquals(points[(i + 7) % 8], new Azimuth(border - 0.01f).cardinalDirection);
        }
    }

    @Test
    public void degreesAreNormalised() {
        // A delta of 0 demands exact results: -90 wraps up to 270 and 360 wraps down to 0.
        assertEquals(270, new Azimuth(-90).degrees, 0);
        assertEquals(0, new Azimuth(360).degrees, 0);
    }
}
