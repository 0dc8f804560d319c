package core

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Records an error that was handled, in the crash reporter.
 */
object Errors {
    @JvmStatic
    fun log(e: Throwable) {
        println(e)
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
