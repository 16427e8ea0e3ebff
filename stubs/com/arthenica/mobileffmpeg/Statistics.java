// Stand-in for mobile-ffmpeg's Statistics (mobile-ffmpeg is not served).
package com.arthenica.mobileffmpeg;

public class Statistics {
    private final int time;

    Statistics(int time) {
        this.time = time;
    }

    /** The output time that ffmpeg reached, in ms. */
    public int getTime() {
        return time;
    }
}
