// Stand-in for Google Mobile Ads' load error, as the shrunk SDK names it.
package com.google.android.gms.ads;

public class o {
    static final int ERROR_CODE_NO_FILL = 3;
    private final String message;

    public o(String message) {
        this.message = message;
    }

    /** The error's message. */
    public String c() {
        return message;
    }
}
