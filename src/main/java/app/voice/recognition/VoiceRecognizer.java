/*
 * Serves as the ActionListener behind the microphone view. start finds the current connection's
 * ResourceProvider and passes ResultDeliveryCoroutine to a helper together with the host's
 * lifecycle scope and the IO dispatcher. stop resets the recorder, clears the listening flag and
 * interrupts any recognition thread. When the user asked to stop, it passes StopServiceCoroutine
 * the same way so the service API is disconnected. The recognizer owns the recorder and the byte
 * queue that ChunkAppender fills.
 */
package app.voice.recognition;

import app.command.ResourceProvider;
import app.connection.ConnectionAction;
import app.device.connect.ConnectionViewModel;
import state.AppState;
import app.ui.listeners.MicRecognitionView;
import callback.ActionListener;
import callback.RecognitionHost;
import callback.RecognitionHostImpl;

import kotlinx.coroutines.Dispatchers;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleCoroutineScope;

import com.bravovik.remotefortoshiba.App;
import com.bravovik.remotefortoshiba.R;

/**
 * This class is responsible for managing voice recognition functionality.
 * It provides functions for starting, stopping and canceling the voice recognition process.
 * All these actions are handled and delegated via the ActionListener interface.
 */
public final class VoiceRecognizer implements ActionListener {

    /**
     * May be null; in that case start, stop and showError report nothing and launch nothing.
     */
    public final RecognitionHost callback;

    public final AudioRecorder recorder;

    public Thread recognitionThread;

    public boolean listening;

    /**
     * ChunkAppender fills this queue one byte at a time on the recorder's handler.
     */
    public final ByteQueueHolder audioQueue;

    public VoiceRecognizer(RecognitionHostImpl callback) {
        super();

        this.callback = callback;

        this.recorder = new AudioRecorder();
        this.audioQueue = new ByteQueueHolder();
    }

    @Override
    public final void stop(boolean userPressedStop) {

        recorder.reset();
        listening = false;

        Thread thread = recognitionThread;
        if (thread != null) {
            thread.interrupt();
        }

        // Cleared so that a later stop does not interrupt the same thread again.
        recognitionThread = null;

        // Only a user stop disconnects the service API, and cancel counts as one; other stops
        // leave the connection as it is.
        if (userPressedStop) {
            RecognitionHost recognizer = callback;
            LifecycleCoroutineScope scope;
            if (recognizer != null) {
                scope = ((RecognitionHostImpl) recognizer).getScope();
                if (scope != null) {
                    com.bumptech.glide.c.Q(scope, Dispatchers.getIO(), new StopServiceCoroutine(this, null), 2);
                }
            }
        }
    }

    @Override
    public final void onLayoutChanged(ConstraintLayout constraintLayout, MicRecognitionView micRecognitionView) {

    }

    @Override
    public final void showError(String error, MicRecognitionView micRecognitionView) {
        RecognitionHost host = callback;
        if (host != null) {
            // The host gets the fixed failed_to_intercept_audio text from the view's context, not
            // the error string passed in.
            String message = micRecognitionView.getContext().getString(R.string.failed_to_intercept_audio);
            RecognitionHostImpl recognitionHostImpl = (RecognitionHostImpl)host;
            recognitionHostImpl.onError(message);
        }
    }

    @Override
    public final void start(MicRecognitionView micRecognitionView) {
        ResourceProvider context = null;
        AppState appState =  App.appConfig;
        ConnectionAction connectionAction = null;
        ConnectionViewModel connectionViewModel = appState instanceof ConnectionViewModel ? (ConnectionViewModel)appState : null;

        if (connectionViewModel != null) {
            connectionAction = connectionViewModel.getConnectionMode();
        }

        if (connectionAction instanceof ResourceProvider) {
            context = (ResourceProvider) connectionAction;
        }

        RecognitionHost host = callback;
        // With no ResourceProvider from the current connection mode, the host gets an exception
        // instead of a launch; with no host or no scope, nothing happens.
        if (context == null) {
            if (host != null) {
                Exception error = new Exception("Error: Missing resources!");
                ((RecognitionHostImpl)host).onException(error);
            }
        } else {
            if (host != null) {
                LifecycleCoroutineScope scope = ((RecognitionHostImpl)host).getScope();

                if (scope != null) {
                    com.bumptech.glide.c.Q(scope, Dispatchers.getIO(), new ResultDeliveryCoroutine(context, this, micRecognitionView, null), 2);
                }
            }

        }
    }

    @Override
    public final void cancel() {
        // Passing true means cancelling also disconnects the service API through
        // StopServiceCoroutine.
        stop(true);
    }
}
