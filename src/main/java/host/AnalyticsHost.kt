package host

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * A screen that records what the user did, as named events in the crash reporter's log.
 */
interface AnalyticsHost {
    fun logEvent(name: String) {
        FirebaseCrashlytics.getInstance().log("event: $name")
    }
}
