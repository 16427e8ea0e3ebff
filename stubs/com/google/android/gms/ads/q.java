// Stand-in for Google Mobile Ads' MobileAds, as the shrunk SDK names it.
package com.google.android.gms.ads;

import android.content.Context;

public class q {
    /** Initialises the SDK: the stand-in has nothing to set up. */
    public static void a(Context context) {
    }
}
