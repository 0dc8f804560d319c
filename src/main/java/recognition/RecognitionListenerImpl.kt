package recognition

import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import app.voice.VoiceTextUpdater
import app.voice.VolumeAnimationCoroutine
import callback.RecognitionHostImpl
import com.bravovik.remotefortoshiba.R
import kotlinx.coroutines.Dispatchers
import speech.RecognizerHolder

/**
 * Shows the speech as it is recognised, sends the final text as a voice command and shows an
 * error with the mic button when nothing was recognised.
 */
class RecognitionListenerImpl(
    private val updater: VoiceTextUpdater,
    private val holder: RecognizerHolder,
) : RecognitionListener {

    private val host: RecognitionHostImpl?
        get() = updater.presenter.view as RecognitionHostImpl?

    override fun onReadyForSpeech(params: Bundle?) {}

    override fun onBeginningOfSpeech() {}

    override fun onRmsChanged(rmsdB: Float) {
        val scope = host?.getScope() ?: return
        com.bumptech.glide.c.Q(scope, Dispatchers.Main, VolumeAnimationCoroutine(updater.presenter, rmsdB, null), 2)
    }

    override fun onBufferReceived(buffer: ByteArray?) {}

    override fun onEndOfSpeech() {}

    override fun onError(error: Int) {
        holder.reset()
        val host = host ?: return
        val view = host.getActiveView() ?: return
        val message = when (error) {
            SpeechRecognizer.ERROR_NO_MATCH, SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> R.string.voice_nothing_heard
            SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> R.string.voice_no_mic_permission
            else -> R.string.voice_recognition_failed
        }
        host.showError(view.context.getString(message))
    }

    override fun onPartialResults(partialResults: Bundle?) {
        val text = firstResult(partialResults) ?: return
        updater.showRecognizedText(text, "")
    }

    override fun onResults(results: Bundle?) {
        holder.reset()
        val host = host ?: return
        val view = host.getActiveView() ?: return
        val text = firstResult(results)
        if (text.isNullOrBlank()) {
            host.showError(view.context.getString(R.string.voice_nothing_heard))
            return
        }
        updater.showRecognizedText(text, "")
        updater.presenter.sendCommand(text, view)
    }

    override fun onEvent(eventType: Int, params: Bundle?) {}

    private fun firstResult(bundle: Bundle?): String? =
        bundle?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
}
