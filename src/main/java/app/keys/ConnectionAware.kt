package app.keys

import app.session.ConnectionAction
import dralelia.RemoteSourceApi

/**
 * An IR or input adapter as the key dispatcher sees it (app.session.ConnectionAware): [adapter1]
 * sends the pointer keys, [settingsStore] is the text and strip source.
 */
interface ConnectionAware : app.session.ConnectionAware {
    val adapter1: ConnectionAction
    val settingsStore: RemoteSourceApi?

    override val inputSession: RemoteSourceApi?
        get() = settingsStore
    override val keyMapping: ConnectionAction?
        get() = adapter1
}
