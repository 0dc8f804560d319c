package core

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Logs the adapters' states once the ads SDK has started.
 */
class AdsInitListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        for ((name, adapter) in status.adapterStatusMap) {
            FirebaseCrashlytics.getInstance().log("ads: $name ${adapter.initializationState}")
        }
    }
}
