/*
 * Abstract base that bundles a connection, a connect callback, a voice-input object and a shared
 * packet builder in final fields. The task classes in this package reach the connection and the
 * listener through these fields. startVoiceInput opens a microphone AudioRecord while holding the
 * voice input's lock. Once recording starts, it hands reading to one AudioReader posted on a
 * Handler and another run on a new thread. handleUnmatchedSequence drops the pending caller for a
 * sequence that found no match, and subclasses supply onReset.
 */
package app.remote4;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.Log;

import animation.EncodingHelper;
import app.remote3.EventRelay;
import app.session.ConnectCallback;
import app.storage.support.SharedBuffers;

import com.google.android.gms.common.api.internal.s_2;

public abstract class BaseResponder {

    public float gain = 0.75f;

    public final BaseConnection connection;
    public final ConnectCallback listener;
    public final s_2 voiceInput;
    public final SharedBuffers packetBuilder;

    public BaseResponder(BaseConnection connection, ConnectCallback listener, s_2 voiceInput, SharedBuffers packetBuilder) {

        this.connection = connection;
        this.listener = listener;
        this.voiceInput = voiceInput;
        this.packetBuilder = packetBuilder;
    }

    public final void startVoiceInput() {
        final s_2 voiceInput = this.voiceInput;
        // The relay wraps this responder with code 2. It is stored on voiceInput only after the b
        // flag is found clear.
        final EventRelay relay = new EventRelay(this, 2);
        final Object lock;
        lock = voiceInput.f;

        // Every check and write on voiceInput below happens under the monitor of voiceInput.f.
        // Without it, two callers could both pass the b check and each create an AudioRecord.
        synchronized (lock) {
            if (voiceInput.b) {
                return;
            } else {
                voiceInput.d = relay;

                try {
                    // Records from the microphone at 8000 Hz, mono, 16-bit PCM, with a buffer of
                    // voiceInput.a * 2 bytes. An IllegalArgumentException from the constructor is
                    // only logged by the catch below, and b stays false.
                    AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000,
                            AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                            voiceInput.a * 2);
                    voiceInput.e = record;

                    // An uninitialized record is released and b is left false, so a later call can
                    // try again.
                    if (record.getState() != AudioRecord.STATE_UNINITIALIZED) {
                        ((AudioRecord) voiceInput.e).startRecording();
                        // b becomes true only after startRecording returns. A second call after a
                        // successful start therefore returns at the check above.
                        voiceInput.b = true;
                        ((Handler) voiceInput.c).post( new AudioReader(voiceInput,0));

                        // The reader started here uses mode 1, while the one posted on
                        // voiceInput.c's Handler uses mode 0. The thread is kept in voiceInput.g.
                        Thread readerThread = new Thread(new AudioReader(voiceInput, 1));
                        voiceInput.g = readerThread;
                        readerThread.start();
                    } else {
                        record.release();
                        Log.e("AtvRemote.VoiceInput", "Voice input failed because AudioRecord is uninitialized");
                    }
                } catch (IllegalArgumentException e) {
                    Log.e("AtvRemote.VoiceInput", "Initializing AudioRecord with illegal arguments.");
                }
                return;
            }
        }
    }

    public final void handleUnmatchedSequence(long sequence) {
        // The entry is removed before it is closed, so the same sequence cannot find it again. The
        // warning is logged whether or not an entry existed.
        Object caller = this.connection.pendingCallers.remove(Long.valueOf(sequence));
        EncodingHelper.close(caller);
        Log.w("ATVRemote.Responder", "Could not find caller for sequence " + sequence);
    }

    public abstract void onReset();
}
