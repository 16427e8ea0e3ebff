// Stand-in for Google Mobile Ads' AdRequest, as the shrunk SDK names it; AdRequest extends it.
package com.google.android.gms.ads;

public class f_2 {
    /** The request's builder. */
    public static class a {
        /** Adds a test device; the stand-in serves every device alike. */
        public a c(String testDeviceId) {
            return this;
        }

        /** Builds the request. */
        public f_2 d() {
            return new f_2();
        }
    }

    /** True when a load for this unit id fills: the stand-in fills every non-empty id. */
    static boolean fills(String unitId) {
        return unitId != null && !unitId.isEmpty();
    }
}
