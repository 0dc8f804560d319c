package app.remote

import app.keys.ExternalTvCommand
import commands.CommandArgs
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the key of a tapped key area of the remote picture through the screen.
 */
class RemoteBtnClickJob(
    private val fragment: RemoteFragment,
    private val btnName: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        com.google.android.recaptcha.internal.a.a(fragment)?.sendAction(ExternalTvCommand(btnName), CommandArgs.NORMAL_BUTTON, null)
    }
}
