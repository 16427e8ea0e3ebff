// Stand-in for mobile-ffmpeg's Config (mobile-ffmpeg is not served).
package com.arthenica.mobileffmpeg;

public class Config {
    public static final int RETURN_CODE_SUCCESS = 0;

    static StatisticsCallback statisticsCallback;

    /** Sets the one callback that every run's statistics go to. */
    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }
}
