package app.remote.observers

/**
 * A fragment that observes the remote and can load its content again.
 */
interface RemoteObserverFragment {
    fun reload()
}
