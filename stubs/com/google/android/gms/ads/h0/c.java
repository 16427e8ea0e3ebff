// Stand-in for Google Mobile Ads' RewardedAdCallback, as the shrunk SDK names it.
package com.google.android.gms.ads.h0;

public abstract class c {
    public abstract void onUserEarnedReward();
}
