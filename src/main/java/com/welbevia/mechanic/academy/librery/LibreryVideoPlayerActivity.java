/*
 * Plays a local video file whose path comes in the "name" extra. onCreate checks that the file
 * exists, builds an ExoPlayer, binds it to the player view and starts playback. onPause pauses the
 * player, and onDestroy detaches and releases it.
 */
package com.welbevia.mechanic.academy.librery;

import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.databinding.ActivityLibreryVideoPlayerBinding;

import java.io.File;

/**
 * Plays a downloaded video from the "name" extra (its full local path) in an ExoPlayer view.
 */
public class LibreryVideoPlayerActivity extends MyActivity {

    private ActivityLibreryVideoPlayerBinding binding;
    private SimpleExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLibreryVideoPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String path = getIntent().getStringExtra("name");
        // A missing extra or a path with no file behind it shows a short toast and closes the
        // activity before any player is built, so player stays null and onPause and onDestroy skip
        // it.
        if (path == null || !new File(path).exists()) {
            Toast.makeText(this, "فایل یافت نشد!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        player = new SimpleExoPlayer.Builder(this).build();
        binding.playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(new File(path))));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) player.pause();
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            // The view is detached before release so it no longer points at a released player.
            binding.playerView.setPlayer(null);
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
