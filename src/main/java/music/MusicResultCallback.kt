package music

import app.lambdas.LambdaDispatch
import com.google.firebase.storage.g_2

/**
 * Receives the listing of the storage folder slideshow/music (a ListResult) or its failure, and
 * hands LambdaDispatch(kind, controller, dialog) the files as a Result (kind 2 fills the sheet).
 */
class MusicResultCallback(private val kind: Int, private val controller: Any?, private val dialog: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val result: Result<Any?> = when (value) {
            is g_2 -> Result.success(value.b)
            is Throwable -> Result.failure(value)
            else -> Result.failure(IllegalStateException("No music list"))
        }
        LambdaDispatch(kind, controller, dialog).invoke(result)
    }
}
