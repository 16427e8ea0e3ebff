// Stand-in for Google Mobile Ads' AdRequest.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        /** Adds a test device; the stand-in serves every device alike. */
        public Builder addTestDevice(String testDeviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }

    /** True when a load for this unit id fills: the stand-in fills every non-empty id. */
    static boolean fills(String unitId) {
        return unitId != null && !unitId.isEmpty();
    }
}
