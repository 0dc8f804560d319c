package voice

import app.ui2.BaseScreen
import callback.RecognitionHostImpl
import com.bravovik.remotefortoshiba.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Reports on the voice dialog that the mic could not be opened.
 */
class VoiceStartFailure(
    private val host: RecognitionHostImpl,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val screen = host.screen as? BaseScreen ?: return
        host.onError(screen.getString(R.string.failed_to_intercept_audio))
    }
}
