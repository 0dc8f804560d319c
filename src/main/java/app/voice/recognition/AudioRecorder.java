package app.voice.recognition;

import android.Manifest;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

/**
 * Records the mic for a voice command sent to the TV. A worker thread (AudioCaptureTask mode 1)
 * reads 200-byte chunks while recording is set and hands each to the main thread, which queues it
 * for the request's recognizer.
 */
public final class AudioRecorder {
    public static final int SAMPLE_RATE = 8000;

    public final Object lock = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean recording;
    public AudioRecord audioRecord;
    public RecognitionRequest request;

    /**
     * Starts recording for request. False when the mic may not be used or cannot be opened.
     */
    public final boolean start(Context context, RecognitionRequest request) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != 0) {
            return false;
        }
        synchronized (lock) {
            reset();
            int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT), 200);
            AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            if (record.getState() == AudioRecord.STATE_UNINITIALIZED) {
                record.release();
                return false;
            }
            record.startRecording();
            this.audioRecord = record;
            this.request = request;
            this.recording = true;
        }
        new Thread(new AudioCaptureTask(this, 1)).start();
        return true;
    }

    /**
     * Stops and releases the mic; the capture thread ends at its next read.
     */
    public final void reset() {
        synchronized (lock) {
            recording = false;
            AudioRecord record = audioRecord;
            audioRecord = null;
            if (record != null) {
                try {
                    record.stop();
                } catch (IllegalStateException e) {
                    System.out.println(e);
                }
                record.release();
            }
        }
    }
}
