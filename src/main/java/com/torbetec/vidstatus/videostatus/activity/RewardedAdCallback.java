package com.torbetec.vidstatus.videostatus.activity;

import com.google.android.gms.ads.h0.c;

/**
 * Handed to the rewarded ad's show call: the reward renders the video without the watermark.
 */
public class RewardedAdCallback extends c {
    private final VideoEditorActivity editor;

    public RewardedAdCallback(VideoEditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public void onUserEarnedReward() {
        editor.withWatermark = false;
        editor.startRendering();
    }
}
