package app.remote

/**
 * Runs once the REMOTE page's content is laid out (kind 0): loads the saved remote.
 */
class Action(private val fragment: RemoteFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.loadSavedRemoteImage()
    }
}
