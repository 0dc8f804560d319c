package logging

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Logs a line under a tag, to logcat and to the crash reports' breadcrumbs. */
object LogWriter {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
        FirebaseCrashlytics.getInstance().log("$tag: $message")
    }
}
