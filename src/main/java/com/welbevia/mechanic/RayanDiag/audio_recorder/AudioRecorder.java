package com.welbevia.mechanic.RayanDiag.audio_recorder;

import android.media.MediaRecorder;
import android.util.Log;

/**
 * Holds the comment screen's voice recorder. stop() ends a recording and frees the recorder; it
 * is safe to call when nothing is being recorded.
 */
public class AudioRecorder {
    private MediaRecorder mediaRecorder;

    public void stop() {
        if (mediaRecorder == null) {
            return;
        }
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when no valid audio was captured yet; the file is then unusable.
            Log.e("AudioRecorder", "stop: " + e.getMessage());
        }
        // Release runs even when stop threw, so the recorder is always freed.
        mediaRecorder.release();
        // Clearing the field makes a second stop() return early.
        mediaRecorder = null;
    }
}
