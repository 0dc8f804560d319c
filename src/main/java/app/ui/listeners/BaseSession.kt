package app.ui.listeners

/**
 * The voice command session behind a MicRecognitionView; told which part of the view was tapped.
 */
interface BaseSession {
    /** The mic button: start listening. */
    fun onMicClicked(view: MicRecognitionView)

    /** The wave or the loading animation, while listening or waiting for an answer: stop. */
    fun onStopClicked(view: MicRecognitionView)

    /** The cancel button: the view is dismissed right after. */
    fun onCancelClicked(view: MicRecognitionView)
}
