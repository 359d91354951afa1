package com.welbevia.mechanic.RayanDiag.audio_recorder;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.IOException;

/**
 * Records the microphone into a 3GP/AAC file. stop() ends a recording and frees the recorder; it
 * is safe to call when nothing is being recorded.
 */
public class AudioRecorder {
    private MediaRecorder mediaRecorder;

    public void start(String filePath) throws IOException {
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.VOICE_RECOGNITION);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(filePath);
        mediaRecorder.prepare();
        mediaRecorder.start();
    }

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
        mediaRecorder.release();
        mediaRecorder = null;
    }
}
