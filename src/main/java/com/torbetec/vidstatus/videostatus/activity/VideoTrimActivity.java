/*
 * Headless screen: it sets no layout, runs one FFmpeg job in the background and closes itself when
 * the job ends.
 */
package com.torbetec.vidstatus.videostatus.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;

import java.io.File;

/**
 * Trims the picked video to the template's duration in seconds and hands the result to the editor
 * through VideoEditorActivity.lastVideoPath.
 */
public class VideoTrimActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String videoPath = getIntent().getStringExtra("EXTRA_VIDEO_PATH");
        String duration = getIntent().getStringExtra("duration");
        // The millisecond timestamp keeps each trim's cache file apart from earlier ones.
        String trimmedPath = new File(getCacheDir(), "trimmed_" + System.currentTimeMillis() + ".mp4").getPath();
        // -t keeps only the first duration seconds ("15" gives the first 15 s), and -c copy copies
        // the streams without re-encoding them.
        FFmpeg.executeAsync(new String[]{"-i", videoPath, "-t", duration, "-c", "copy", trimmedPath}, (executionId, returnCode) -> {
            if (returnCode == Config.RETURN_CODE_SUCCESS) {
                VideoEditorActivity.lastVideoPath = trimmedPath;
            } else {
                // On failure lastVideoPath keeps its previous value.
                Toast.makeText(this, "Failed..", Toast.LENGTH_SHORT).show();
            }
            // Runs on either outcome, so the caller always gets control back.
            finish();
        });
    }
}
