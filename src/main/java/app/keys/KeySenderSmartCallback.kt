package app.keys

import android.content.Context

/**
 * The screen a RemoteKeyDispatcher sends for; its context is used for each send.
 */
interface KeySenderSmartCallback {
    fun getContext(): Context
}
