/*
 * Stand-in for AdMob's banner sizes; see standin.StandIn.
 */

package com.google.android.gms.ads;

public final class AdSize {
    /** Full width; 50 dp high, as on a phone. */
    public static final AdSize SMART_BANNER = new AdSize(50);

    private final int mHeightDp;

    private AdSize(int heightDp) {
        mHeightDp = heightDp;
    }

    public int getHeight() {
        return mHeightDp;
    }
}
