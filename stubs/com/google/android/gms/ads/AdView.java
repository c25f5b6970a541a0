// Stand-in for the ads SDK's banner view: no network; loading shows a plain box of the ad size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public final class AdView extends View {
    public String adUnitId;
    public AdSize adSize;
    public AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public final void setAdUnitId(String id) {
        adUnitId = id;
    }

    public final void setAdSize(AdSize size) {
        adSize = size;
    }

    /**
     * Unlike the ads SDK's AdView, which throws when the ad size or ad unit ID is unset before
     * loading, this stub checks neither.
     */
    public final void loadAd(AdRequest request) {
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
