/*
 * Runs either a capture loop or a stop check, depending on mode, and both modes share one
 * AudioRecorder. Any mode other than 0 reads 200-byte chunks from the recorder's AudioRecord and
 * posts each one to the recorder's handler as a ChunkAppender. Mode 0 is posted to that same
 * handler when capture ends and checks the recognition host's state. A one-permit semaphore makes
 * the loop wait until the previous chunk has been appended before it reads again, and the
 * recording flag and AudioRecord are read under the recorder's lock.
 */
package app.voice.recognition;

import android.media.AudioRecord;

import app.voice.ListeningState;
import callback.RecognitionHost;
import callback.RecognitionHostImpl;

import java.util.concurrent.Semaphore;

public final class AudioCaptureTask implements Runnable {
    /**
     * 0 selects the stop check run on the handler; any other value selects the capture loop.
     */
    public final int mode;
    public final AudioRecorder recorder;

    public AudioCaptureTask(AudioRecorder recorder, int mode) {
        this.mode = mode;

        this.recorder = recorder;
    }

    @Override
    public final void run() {

        switch (this.mode) {
            case 0: {
                // Runs on the handler once capturing has stopped
                AudioRecorder recorder = this.recorder;
                RecognitionRequest request = recorder.request;
                // With no request or no host set, the stop check does nothing.
                if (request != null) {
                    VoiceRecognizer recognizer = request.recognizer;
                    RecognitionHost callback = recognizer.callback;

                    if (callback != null) {
                        ListeningState listeningState = ((RecognitionHostImpl) callback).listeningState;

                        // The host is passed on only while it still reports LISTENING.
                        if (listeningState != null && listeningState == ListeningState.LISTENING) {
                            com.google.android.recaptcha.internal.a.s(callback);
                        }
                    }
                }
                return;
            }
            default: {
                // Reads audio chunks until recording stops; each chunk is handed over before the next read
                byte[] buffer = new byte[200];
                // A single permit lets at most one chunk be in flight, because ChunkAppender reads
                // the same buffer that the next read would overwrite.
                Semaphore semaphore = new Semaphore(1);

                while (true) {
                    AudioRecorder audioRecorder = this.recorder;
                    if (!audioRecorder.recording) {
                        audioRecorder.handler.post(new AudioCaptureTask(this.recorder, 0));
                        return;
                    }

                    try {
                        semaphore.acquire();

                        AudioRecorder current = this.recorder;

                        // Recording is checked again under the lock because stop or an interrupt
                        // may have cleared it after the unlocked check above.
                        synchronized(current.lock) {
                            if (current.recording) {
                                AudioRecord audioRecord = current.audioRecord;
                                Integer bytesRead = audioRecord != null ? audioRecord.read(buffer, 0, 200) : null;
                                // A missing AudioRecord gives null and a failed read gives a
                                // negative count; both end capture.
                                if (bytesRead != null && bytesRead >= 0) {
                                    current.handler.post(new ChunkAppender(this.recorder, buffer, semaphore));
                                    continue;
                                }
                                current.reset();
                            }
                        }
                    } catch (InterruptedException e) {
                        // An interrupt clears recording, so the next pass sees it off, posts the
                        // stop check and returns.
                        AudioRecorder interrupted = this.recorder;
                        synchronized(interrupted.lock) {
                            interrupted.recording = false;
                            continue;
                        }
                    }
                    // Reached when recording stopped under the lock or a read failed; this path
                    // also posts the stop notification.
                    this.recorder.handler.post(new AudioCaptureTask(this.recorder, 0));
                    return;
                }
            }
        }
    }
}
