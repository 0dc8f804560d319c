package speech

import android.speech.SpeechRecognizer

/**
 * Holds the SpeechRecognizer of a voice dialog; reset destroys it before a new one is made.
 */
class RecognizerHolder(@JvmField val kind: Int) {

    @JvmField
    var recognizer: Any? = null

    fun reset() {
        (recognizer as? SpeechRecognizer)?.let {
            it.cancel()
            it.destroy()
        }
        recognizer = null
    }
}
