// Stand-in for Google Mobile Ads' AdRequest.
package com.google.android.gms.ads;

public class AdRequest extends f_2 {
    public static class Builder {
        /** Adds a test device; the stand-in serves every device alike. */
        public Builder c(String testDeviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
