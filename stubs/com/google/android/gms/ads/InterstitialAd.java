// Stand-in for Google Mobile Ads' InterstitialAd (the served SDK versions lack this API).
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads the ad: it fills when the unit id is non-empty. */
    public void loadAd(AdRequest request) {
        loaded = AdRequest.fills(adUnitId);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad once. */
    public void show() {
        loaded = false;
    }
}
