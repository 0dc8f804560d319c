package state

import android.content.Context
import categories.CategoryType
import features.FeatureType

/**
 * The adapter of the current session (App.appConfig): which categories and top-bar features the
 * container screen offers, and how a key name reaches the device.
 */
abstract class AppState {

    abstract fun getCategoryButtons(): ArrayList<CategoryType>

    abstract fun getFeatureButtons(): ArrayList<FeatureType>

    abstract fun getAdapter(): Any

    // Sends the key named in the remote's key map; the callback gets null on success.
    abstract suspend fun sendKey(context: Context, key: String, callback: (Exception?) -> Unit)
}
