package app.network

import android.content.Context

/**
 * The work VidaaRemote runs off the main thread.
 */
object VidaaCastTasks {

    /**
     * Connects to the TV at ip, then keeps receiving its messages.
     */
    suspend fun saveCastRequestTask(remote: VidaaRemote, context: Context, ip: String) {
        VidaaConnectCoroutine(remote, context, ip).run()
        ConnectionStartCoroutine(remote).run()
    }

    /**
     * Ends the session with the TV.
     */
    fun ErrorTask(remote: VidaaRemote) {
        remote.releaseSession()
    }
}
