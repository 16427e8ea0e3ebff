// Stand-in for mobile-ffmpeg's FFmpeg (mobile-ffmpeg is not served): hands the arguments on to the
// machine's ffmpeg binary in a background thread, reports its progress time on that thread, as
// mobile-ffmpeg's own callback thread does, and its exit code on the main thread.
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpeg {
    private static final AtomicLong executions = new AtomicLong();
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+)\\.(\\d+)");

    public static long executeAsync(String[] arguments, ExecuteCallback callback) {
        long executionId = executions.incrementAndGet();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            int returnCode;
            try {
                List<String> command = new ArrayList<>();
                command.add("ffmpeg");
                command.addAll(Arrays.asList(arguments));
                Process process = new ProcessBuilder(command)
                        .redirectInput(new File("/dev/null"))
                        .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                        .start();
                readStatistics(new InputStreamReader(process.getErrorStream()));
                returnCode = process.waitFor();
            } catch (Exception e) {
                returnCode = 1;
            }
            int code = returnCode;
            mainHandler.post(() -> callback.apply(executionId, code));
        }).start();
        return executionId;
    }

    /** ffmpeg ends its progress lines with a carriage return; each one's time goes to Config. */
    private static void readStatistics(Reader log) throws Exception {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = log.read()) != -1) {
            if (c != '\r' && c != '\n') {
                line.append((char) c);
                continue;
            }
            Matcher m = TIME.matcher(line);
            StatisticsCallback statisticsCallback = Config.statisticsCallback;
            if (m.find() && statisticsCallback != null) {
                int ms = ((Integer.parseInt(m.group(1)) * 60 + Integer.parseInt(m.group(2))) * 60
                        + Integer.parseInt(m.group(3))) * 1000 + Integer.parseInt(m.group(4)) * 10;
                statisticsCallback.apply(new Statistics(ms));
            }
            line.setLength(0);
        }
    }
}
