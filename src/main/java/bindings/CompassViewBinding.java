/*
 * Looks up the compass_view layout's views once and holds them, so callers use typed fields
 * instead of repeated lookups. The constructor hands the root views to ViewDataBinding, then
 * resolves each id through find, which searches every root in turn. When a view is missing, its
 * field simply stays null.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornetec.tools.flashlight.R;

import databinding.ViewDataBinding;

/**
 * The views of layout compass_view. Cardinal labels run north, east, south, west; degree labels
 * run 0 to 330 in steps of 30.
 */
public final class CompassViewBinding extends ViewDataBinding {

    public final ImageView compassRoseImage;
    public final TextView statusDegreesText;
    public final TextView statusCardinalText;
    public final TextView cardinalText1;
    public final TextView cardinalText2;
    public final TextView cardinalText3;
    public final TextView cardinalText4;
    public final TextView degreeText1;
    public final TextView degreeText2;
    public final TextView degreeText3;
    public final TextView degreeText4;
    public final TextView degreeText5;
    public final TextView degreeText6;
    public final TextView degreeText7;
    public final TextView degreeText8;
    public final TextView degreeText9;
    public final TextView degreeText10;
    public final TextView degreeText11;
    public final TextView degreeText12;

    public CompassViewBinding(View[] roots) {
        // super must store the roots before any find call below, since find searches them.
        super(roots);
        // Each cast assumes the id names a view of that type. find returns null when no root holds
        // the id, and the field is then null, so a missing view only fails where the field is
        // used.
        compassRoseImage = (ImageView) find(R.id.compass_rose_image);
        statusDegreesText = (TextView) find(R.id.status_degrees_text);
        statusCardinalText = (TextView) find(R.id.status_cardinal_direction_text);
        cardinalText1 = (TextView) find(R.id.cardinal_direction_north_text);
        cardinalText2 = (TextView) find(R.id.cardinal_direction_east_text);
        cardinalText3 = (TextView) find(R.id.cardinal_direction_south_text);
        cardinalText4 = (TextView) find(R.id.cardinal_direction_west_text);
        // degreeTextN is the label for (N - 1) × 30 degrees, e.g. degreeText10 is 270.
        degreeText1 = (TextView) find(R.id.degree_0_text);
        degreeText2 = (TextView) find(R.id.degree_30_text);
        degreeText3 = (TextView) find(R.id.degree_60_text);
        degreeText4 = (TextView) find(R.id.degree_90_text);
        degreeText5 = (TextView) find(R.id.degree_120_text);
        degreeText6 = (TextView) find(R.id.degree_150_text);
        degreeText7 = (TextView) find(R.id.degree_180_text);
        degreeText8 = (TextView) find(R.id.degree_210_text);
        degreeText9 = (TextView) find(R.id.degree_240_text);
        degreeText10 = (TextView) find(R.id.degree_270_text);
        degreeText11 = (TextView) find(R.id.degree_300_text);
        degreeText12 = (TextView) find(R.id.degree_330_text);
    }
}
