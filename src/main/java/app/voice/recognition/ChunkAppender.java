/*
 * Runs on the recorder's handler to copy one captured chunk into the recognizer's byte queue. It
 * then frees the capture loop's semaphore so that the next read can fill the shared buffer.
 */
package app.voice.recognition;

import java.util.concurrent.Semaphore;

import arrays.ArrayUtils;

public final class ChunkAppender implements Runnable {
    public final AudioRecorder recorder;

    public final byte[] audioBytes;
    public final Semaphore semaphore;

    public ChunkAppender(AudioRecorder recorder, byte[] audioBytes, Semaphore semaphore) {
        this.recorder = recorder;
        this.audioBytes = audioBytes;
        this.semaphore = semaphore;
    }

    @Override
    public final void run() {
        AudioRecorder audioRecorder = recorder;
        RecognitionRequest request = audioRecorder.request;
        if (request != null) {
            byte[] bArr = this.audioBytes;
            byte[] data = ArrayUtils.plus(request.audioData, bArr);
            ByteQueueHolder q = request.recognizer.audioQueue;

            // Queue every byte of the combined data
            for (byte b : data) {
                q.queue.add(b);
            }
        }
        // The permit is released even when no request is set, so the capture loop never stays
        // blocked in acquire.
        semaphore.release();
    }
}
