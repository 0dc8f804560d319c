package dismissals

import app.remote.RemoteFragment
import app.ui2.BaseScreen
import session.DeviceSession

/**
 * Runs when the REMOTE page's manual closes (kind 2): the top bar shows its usual contents again.
 */
class ScreenDismissAction(
    private val kind: Int,
    private val host: DeviceSession,
    private val fragment: RemoteFragment,
) : () -> Any? {
    override fun invoke(): Any? {
        fragment.lastRemoteName = null
        (host as? BaseScreen)?.topBar()?.setContentsVisible(false, null)
        return Unit
    }
}
