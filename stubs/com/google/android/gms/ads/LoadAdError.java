// Stand-in for Google Mobile Ads' LoadAdError: the readable twin of o.
package com.google.android.gms.ads;

public class LoadAdError extends o {
    public LoadAdError(String message) {
        super(message);
    }
}
