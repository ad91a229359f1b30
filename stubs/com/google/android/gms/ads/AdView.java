/*
 * Stand-in for AdMob's banner view; see standin.StandIn. It is a plain grey View of the banner's
 * height that logs its load.
 */

package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import standin.StandIn;

public class AdView extends View {
    private String mAdUnitId;
    private AdSize mAdSize = AdSize.SMART_BANNER;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        StandIn.load("admob banner " + mAdUnitId, StandIn.NOTHING, StandIn.NOTHING);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                Math.round(mAdSize.getHeight() * getResources().getDisplayMetrics().density));
    }
}
