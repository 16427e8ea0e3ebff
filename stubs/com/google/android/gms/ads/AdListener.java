// Stand-in for Google Mobile Ads' AdListener (the served SDK versions lack this API): the
// readable twin of c_2.
package com.google.android.gms.ads;

public abstract class AdListener extends c_2 {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    @Override
    public void D(int errorCode) {
        onAdFailedToLoad(errorCode);
    }

    @Override
    public void E(o error) {
        onAdFailedToLoad(new LoadAdError(error.c()));
    }
}
