// Stand-in for Audience Network's AdError.
package com.facebook.ads;

public class AdError {
    static final AdError NO_FILL = new AdError();
}
