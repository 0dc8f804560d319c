package callback

import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.MicRecognitionBinding
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.voicecommand.states.appmodule.VoiceCommandExplainerActivity
import model.VersionsBundle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import app.command.ActionHandler
import app.command.ResourceProvider
import app.device.connect.ConnectionViewModel
import app.ui.listeners.BaseSession
import app.ui.listeners.MicRecognitionView
import app.ui2.BaseScreen
import app.voice.ListeningState
import app.voice.VoiceCommandPresenter
import app.voice.recognition.VoiceRecognizer
import com.bravovik.remotefortoshiba.App

/**
 * Runs the mic dialog of a screen. On a TV whose connection carries voice the mic is streamed to
 * the TV (actionListener is a VoiceRecognizer); otherwise speech is recognised on the phone and the
 * text goes to the voice command service (VoiceCommandPresenter).
 */
class RecognitionHostImpl(@JvmField val screen: ScreenHolder?) : RecognitionHost, BaseSession {

    @JvmField
    var actionListener: ActionListener? = null

    @JvmField
    var listeningState: ListeningState? = null

    private var activeView: MicRecognitionView? = null

    private var presenter: VoiceCommandPresenter? = null

    fun getScope(): LifecycleCoroutineScope? = (screen as? BaseScreen)?.lifecycleScope

    fun getActiveView(): MicRecognitionView? = activeView

    private fun streamsToTv(): Boolean =
        (App.appConfig as? ConnectionViewModel)?.getConnectionMode() is ResourceProvider

    /**
     * Shows the mic dialog in root. text, when given, is sent as if it had been recognised;
     * otherwise listening starts once the mic may be used.
     */
    fun show(root: ConstraintLayout, text: String?) {
        val view = MicRecognitionView(root.context)
        view.callback = this
        activeView = view
        if (streamsToTv()) {
            actionListener = VoiceRecognizer(this)
            presenter = null
        } else {
            actionListener = null
            presenter = VoiceCommandPresenter(this).also { it.initialize(root, view) }
            // The supported-versions line opens the explainer of voice commands.
            (view.binding as MicRecognitionBinding).learnMoreTv.setOnClickListener {
                val intent = Intent(root.context, VoiceCommandExplainerActivity::class.java)
                intent.putExtra("versions_bundle", VersionsBundle(arrayListOf(R.string.text_connection_mode_version, R.string.text_connection_mode_version_2)))
                root.context.startActivity(intent)
            }
        }
        (screen as BaseScreen).showDialog(view, false, true)
        if (text != null) presenter?.sendCommand(text, view)
        else ActionHandler(root, this, view, 7).invoke(null as Any?)
    }

    fun startListening(view: MicRecognitionView) {
        listeningState = ListeningState.LISTENING
        if (actionListener != null) CallbackAction(this, view, 0).invoke()
        else presenter?.startRecognition(view)
    }

    override fun onMicClicked(view: MicRecognitionView) = startListening(view)

    override fun onStopClicked(view: MicRecognitionView) = stop()

    override fun onCancelClicked(view: MicRecognitionView) {
        stop()
        activeView = null
    }

    fun stop() {
        listeningState = ListeningState.STOPPED
        actionListener?.stop(true)
        presenter?.release(true)
    }

    /** Shows the message with the mic button, so a tap tries again. */
    override fun showError(message: String) {
        listeningState = ListeningState.STOPPED
        activeView?.setMicBtnPhase(message)
    }

    fun onError(message: String) = showError(message)

    fun onError(e: Exception) = showError(e.localizedMessage ?: e.toString())

    fun onException(e: Exception) = onError(e)

    fun release() {
        actionListener?.cancel()
        presenter?.destroy()
        activeView?.dismiss()
        activeView = null
    }
}
