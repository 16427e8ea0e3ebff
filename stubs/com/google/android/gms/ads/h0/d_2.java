// Stand-in for Google Mobile Ads' RewardedAdLoadCallback, as the shrunk SDK names it.
package com.google.android.gms.ads.h0;

import com.google.android.gms.ads.o;

public abstract class d_2 {
    /** The load failed. */
    public abstract void d(o error);

    /** The ad was loaded. */
    public abstract void e();
}
