// Stand-in for Audience Network's AudienceNetworkAds.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /** Initialises the SDK: the stand-in has nothing to set up. */
    public static void initialize(Context context) {
    }
}
