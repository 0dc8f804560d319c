/*
 * Loads Play Billing details for the remove-ads in-app product and shows its price, or a server
 * error, on the activity. The product id comes from a string resource and is registered through
 * AppHelper. It is then queried via InAppPurchasesManager, and the returned list is kept on the
 * activity for the purchase step.
 */
package removeads

import app.util.AppHelper
import com.android.billingclient.api.QueryProductDetailsParams
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.ads.inapp.InAppPurchasesManager
import com.bravovik.remotefortoshiba.removeads.RemoveAdsActivity

suspend fun ProductPriceLoader(activity: RemoveAdsActivity) {
    val remove_ads_in_app = activity.getString(R.string.remove_ads_in_app)

    AppHelper.getInstance().ProductId(activity, activity.getString(R.string.remove_ads_in_app), true)

    val productQueryBuilder = QueryProductDetailsParams.Product.newBuilder().apply {
        setProductId(remove_ads_in_app)
        setProductType("inapp")
    }
    if (remove_ads_in_app == null) {
        throw IllegalArgumentException("Product id must be provided.")
    }

    val products = listOf(productQueryBuilder.build())
    val (billingResult, productDetailsList) = InAppPurchasesManager.getInstance(activity).fetchProductsDetails(products)
    // Response code 0 is the billing OK code; any other code shows the error state.
    if (billingResult.responseCode == 0) {
        activity.productDetailsList = productDetailsList

        // Only the entry matching the product id shows a price; if none matches, no state is shown
        // at all.
        productDetailsList?.forEach { product ->
            if (product.productId == remove_ads_in_app) {
                val price = product.oneTimePurchaseOfferDetails!!.formattedPrice
                activity.showState(
                    PurchaseResult.DID_NOT_PURCHASE,
                    activity.getString(R.string.remove_ads_price_label) + " [" + price + "]",
                    activity.getString(R.string.whats_next)
                )
                return
            }
        }
    } else {
        activity.showState(
            PurchaseResult.SERVER_ERROR,
            activity.getString(R.string.google_play_error_code),
            activity.getString(R.string.check_connection_and_restart)
        )
    }
}
