// Stand-in for Google Mobile Ads' MobileAds.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** Initialises the SDK: the stand-in has nothing to set up. */
    public static void initialize(Context context) {
    }
}
