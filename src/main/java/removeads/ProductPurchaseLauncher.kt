/*
 * Starts the purchase flow for the remove-ads product, using the details the price loader cached
 * on the activity.
 */
package removeads

import android.widget.Toast
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.ads.inapp.InAppPurchasesManager
import com.bravovik.remotefortoshiba.removeads.RemoveAdsActivity

suspend fun ProductPurchaseLauncher(activity: RemoveAdsActivity) {
    val remove_ads_in_app = activity.getString(R.string.remove_ads_in_app)

    // Returns quietly if details were never loaded or do not contain the product.
    val purchasedProduct = activity.productDetailsList?.find { it.productId == remove_ads_in_app } ?: return

    // Launch billing flow
    val launchResult = InAppPurchasesManager.getInstance(activity).buyProduct(activity, purchasedProduct, activity)

    if (!launchResult) {
        Toast.makeText(activity, activity.getString(R.string.bad_buy_product), Toast.LENGTH_SHORT).show()
    }
}
