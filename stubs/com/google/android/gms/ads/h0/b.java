// Stand-in for Google Mobile Ads' RewardedAd, as the shrunk SDK names it: it loads when its unit
// id is non-empty, and a loaded ad, when shown, grants its reward at once.
package com.google.android.gms.ads.h0;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.o;

public class b {
    private final String adUnitId;
    private boolean loaded;

    public b(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads the ad. */
    public void a(f_2 request, d_2 callback) {
        loaded = adUnitId != null && !adUnitId.isEmpty();
        if (loaded) {
            callback.e();
        } else {
            callback.d(new o("No fill."));
        }
    }

    /** Shows the loaded ad once; the user watches it to the end. */
    public void b(Activity activity, c callback) {
        if (loaded) {
            loaded = false;
            callback.onUserEarnedReward();
        }
    }
}
