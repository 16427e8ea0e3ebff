// Stand-in for Google Mobile Ads' InterstitialAd, as the shrunk SDK names it.
package com.google.android.gms.ads;

import android.content.Context;

public class n {
    private String adUnitId;
    private boolean loaded;

    public n(Context context) {
    }

    /** Sets the ad unit id. */
    public void f(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads the ad: it fills when the unit id is non-empty. */
    public void c(f_2 request) {
        loaded = f_2.fills(adUnitId);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad once. */
    public void show() {
        loaded = false;
    }
}
