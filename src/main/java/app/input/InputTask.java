package app.input;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;

import app.remote4.BaseResponder;

/**
 * Posted when the TV starts text input: kind 1 tells the responder's listener to open the keyboard.
 */
public final class InputTask implements Runnable {

    public final BaseResponder responder;
    public final EditorInfo editorInfo;
    public final boolean fullscreen;
    public final ExtractedText extractedText;
    public final int kind;

    public InputTask(BaseResponder responder, EditorInfo editorInfo, boolean fullscreen, ExtractedText extractedText, int kind) {
        this.responder = responder;
        this.editorInfo = editorInfo;
        this.fullscreen = fullscreen;
        this.extractedText = extractedText;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 1) {
            this.responder.listener.onShowIme();
        }
    }
}
