/*
 * Runnable that moves an editor-start event from an EventRelay onto the responder's connection. It
 * posts a type 1 InputTask carrying the EditorInfo, the fullscreen flag and the ExtractedText.
 * Type 0 expects the relay's target to be a BluetoothState, and any other type expects a
 * ServiceHolder.
 */
package app.remote4;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;

import app.input.InputTask;
import app.parcel.BluetoothState;
import app.remote3.EventRelay;
import app.storage.support.InputSender;

public final class EditorTask implements Runnable {

    public final int taskType;
    /**
     * run() casts this to EventRelay, so only an InputSender that is also an EventRelay avoids a
     * ClassCastException.
     */
    public final InputSender owner;
    public final EditorInfo editorInfo;
    public final boolean isFullscreenMode;
    public final ExtractedText extractedText;

    public EditorTask(InputSender holder, EditorInfo editorInfo, boolean isFullscreenMode, ExtractedText extractedText, boolean restarting, int taskType) {

        this.taskType = taskType;
        this.owner = holder;
        this.editorInfo = editorInfo;

        this.isFullscreenMode = isFullscreenMode;
        this.extractedText = extractedText;

    }

    @Override
    public final void run() {
        switch(this.taskType) {
            case 0:
                EventRelay stateHandler = (EventRelay) this.owner;
                final BluetoothState state = (BluetoothState) stateHandler.target;

                final BaseResponder responder = (BaseResponder) state.responder;
                final BaseConnection connection = responder.connection;

                // getClass() throws NullPointerException for a null connection before the
                // InputTask is built.
                connection.getClass();
                connection.post(new InputTask(responder, this.editorInfo, this.isFullscreenMode, this.extractedText,1));
                return;
            default:
                // Every taskType other than 0 comes here, so a ServiceHolder target is required.
                stateHandler = (EventRelay) this.owner;
                final ServiceHolder serviceHolder = (ServiceHolder) stateHandler.target;


                final BaseResponder result = serviceHolder.responder;
                final BaseConnection connection2 = result.connection;

                connection2.getClass();
                connection2.post(new InputTask(result, this.editorInfo, this.isFullscreenMode, this.extractedText, 1));

                return;
        }
    }
}
