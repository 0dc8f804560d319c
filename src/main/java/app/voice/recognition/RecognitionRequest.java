/*
 * Immutable holder linking the bytes placed ahead of each captured chunk to the recognizer whose
 * queue receives them and to the dialog in use.
 */
package app.voice.recognition;

import app.ui.listeners.MicRecognitionView;

public final class RecognitionRequest {
    public final byte[] audioData;
    public final VoiceRecognizer recognizer;
    public final MicRecognitionView dialog;

    public RecognitionRequest(byte[] audioData, VoiceRecognizer recognizer, MicRecognitionView dialog) {
        this.audioData = audioData;
        this.recognizer = recognizer;
        this.dialog = dialog;
    }
}
