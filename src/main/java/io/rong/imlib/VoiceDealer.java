/*
 * startRec builds a fresh recorder, sets its source, format, encoder and output, then starts it;
 * stopRec stops and releases it. Calls must alternate: one start, then one stop.
 */
package io.rong.imlib;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone into a file in RongIMLib's cache folder.
 */
public class VoiceDealer {

    private static final String TAG = "VoiceDealer";

    private MediaRecorder mRecorder;

    public void startRec() {
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        // Every recording overwrites the same voice.amr file in the cache path.
        mRecorder.setOutputFile(new File(RongIMLib.getCachePath(), "voice.amr").getPath());
        try {
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException e) {
            Log.e(TAG, "startRec failed", e);
        }
    }

    public void stopRec() {
        // Requires a preceding startRec, since that is what assigns mRecorder.
        mRecorder.stop();
        mRecorder.release();
        mRecorder = null;
    }
}
