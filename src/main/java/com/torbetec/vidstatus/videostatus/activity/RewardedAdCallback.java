package com.torbetec.vidstatus.videostatus.activity;

/**
 * Handed to the rewarded ad's show call: the reward renders the video without the watermark.
 */
public class RewardedAdCallback extends com.google.android.gms.ads.rewarded.RewardedAdCallback {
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
