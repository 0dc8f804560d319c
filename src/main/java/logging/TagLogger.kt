package logging

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Logs under one tag, to logcat and to the crash reports' breadcrumbs.
 */
class TagLogger(private val tag: String) {
    fun log(message: String) {
        Log.d(tag, message)
        FirebaseCrashlytics.getInstance().log("$tag: $message")
    }

    fun error(message: String, e: Throwable?) {
        Log.e(tag, message, e)
        FirebaseCrashlytics.getInstance().log("$tag: $message ${e?.message}")
    }
}
