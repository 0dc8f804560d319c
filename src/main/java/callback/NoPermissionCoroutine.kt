package callback

import app.ui2.BaseScreen
import com.bravovik.remotefortoshiba.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Tells the user the mic may not be used and asks for the permission again.
 */
class NoPermissionCoroutine(
    private val host: RecognitionHostImpl,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val screen = host.screen as? BaseScreen ?: return
        host.showError(screen.getString(R.string.voice_no_mic_permission))
        screen.permissionLauncher.launch(android.Manifest.permission.RECORD_AUDIO)
    }
}
