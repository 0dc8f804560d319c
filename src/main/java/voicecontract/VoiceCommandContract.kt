package voicecontract

import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.listeners.MicRecognitionView

/**
 * Speech recognised on the phone and sent as a text query to the voice command service.
 */
interface VoiceCommandContract {
    fun initialize(parentLayout: ConstraintLayout, recognitionDialog: MicRecognitionView)
    fun sendCommand(query: String, viewRoot: MicRecognitionView)
    fun startRecognition(dialog: MicRecognitionView)
    fun release(synced: Boolean)
    fun destroy()
}
