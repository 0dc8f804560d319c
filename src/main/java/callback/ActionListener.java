package callback;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.listeners.MicRecognitionView;

/**
 * A voice recogniser driven by the mic dialog's buttons. onAction is the mic button: it starts
 * listening.
 */
public interface ActionListener {

    void start(MicRecognitionView view);

    void stop(boolean userPressedStop);

    void cancel();

    void showError(String error, MicRecognitionView view);

    void onLayoutChanged(ConstraintLayout layout, MicRecognitionView view);

    default void onAction(MicRecognitionView view) {
        start(view);
    }
}
