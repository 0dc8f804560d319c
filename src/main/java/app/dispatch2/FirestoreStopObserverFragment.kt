package app.dispatch2

import android.app.Fragment

/** A headless fragment that runs [callbacks] once when its activity stops. */
@Suppress("DEPRECATION")
class FirestoreStopObserverFragment : Fragment() {
    @JvmField
    val callbacks = ArrayList<Runnable>()

    override fun onStop() {
        super.onStop()
        val pending: List<Runnable>
        synchronized(callbacks) {
            pending = ArrayList(callbacks)
            callbacks.clear()
        }
        for (callback in pending) callback.run()
    }
}
