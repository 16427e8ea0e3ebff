// Stand-in for Google Mobile Ads' AdListener, as the shrunk SDK names it.
package com.google.android.gms.ads;

public abstract class c_2 {
    /** The load failed with this error code. */
    public void D(int errorCode) {
    }

    /** The load failed with this error. */
    public void E(o error) {
    }

    /** The ad was loaded. */
    public void J() {
    }
}
