/*
 * Screen that plays one video in an ExoPlayer view, with the player's lifetime tied to start and
 * stop rather than to create and destroy.
 */
package com.torbetec.vidstatus.videostatus.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.torbetec.vidstatus.videostatus.R;

/** Plays the saved video of "videourl"; the player is built on each start and released on stop. */
public class SaveVideoActivity extends AppCompatActivity {
    private SimpleExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_video);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A released player cannot be prepared again, so each return to the screen needs a new
        // one.
        player = new SimpleExoPlayer.Builder(this).build();
        ((PlayerView) findViewById(R.id.exo_player_saved_video)).setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(getIntent().getStringExtra("videourl")));
        player.prepare();
        // Playback begins on its own once preparation is done.
        player.setPlayWhenReady(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // After this the field holds a released player until the next onStart replaces it.
        player.release();
    }
}
