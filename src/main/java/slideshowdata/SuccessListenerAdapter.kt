package slideshowdata

import com.google.android.gms.tasks.OnSuccessListener

/** Success listener of a task that hands the result to callback (kind 0, the only kind used). */
class SuccessListenerAdapter(private val kind: Int, private val callback: (Any?) -> Any?) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        callback(result)
    }
}
