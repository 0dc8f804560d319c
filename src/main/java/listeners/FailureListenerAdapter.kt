package listeners

import com.google.android.gms.tasks.OnFailureListener

/** Failure listener of a task that hands the exception to callback. */
class FailureListenerAdapter(private val callback: (Any?) -> Any?) : OnFailureListener {
    override fun onFailure(e: Exception) {
        callback(e)
    }
}
