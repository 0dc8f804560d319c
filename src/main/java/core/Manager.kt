package core

import android.app.Activity
import com.bravovik.remotefortoshiba.ads.inapp.InAppPurchasesManager

/**
 * The app's ads switch: ads show until the remove-ads product is bought.
 */
class Manager private constructor() {

    companion object {
        @JvmField
        val lazyInstance: Lazy<Manager> = lazy { Manager() }
    }

    /** True while ads show: until the store has sold the remove-ads product. */
    val isEnabled: Boolean
        get() = InAppPurchasesManager.peek()?.isNoAdsPurchased != true

    /**
     * With [restore], reads again from the purchases the store holds whether [productId], the
     * remove-ads product, is owned.
     */
    fun ProductId(activity: Activity, productId: String, restore: Boolean) {
        val manager = InAppPurchasesManager.getInstance(activity)
        if (restore) manager.restorePurchases()
    }
}
