// Stand-in for the ads SDK's banner view: no network; loading shows a plain box of the ad size.
package d3;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public final class i_2 extends View {
    public String adUnitId;
    public g_2 adSize;
    public f_2 request;

    public i_2(Context context) {
        super(context);
    }

    public final void setAdUnitId(String id) {
        adUnitId = id;
    }

    public final void setAdSize(g_2 size) {
        adSize = size;
    }

    public final void a(f_2 request) {
        this.request = request;
        setBackgroundColor(Color.LTGRAY);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (request == null) {
            super.onMeasure(widthSpec, heightSpec);
        } else {
            float density = getResources().getDisplayMetrics().density;
            setMeasuredDimension(Math.round(adSize.width * density), Math.round(adSize.height * density));
        }
    }
}
