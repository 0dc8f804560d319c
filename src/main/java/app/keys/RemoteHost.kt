package app.keys

import android.content.Context
import drawer.DrawerHandler

/**
 * A screen that sends remote keys: its context, its drawer (if it has one) and itself as the remote
 * controller.
 */
interface RemoteHost {
    fun getContext(): Context

    fun getDrawerHandler(): DrawerHandler?

    fun asRemoteHost(): RemoteController
}
