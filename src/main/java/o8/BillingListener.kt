package o8

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

/**
 * Hears from [BillingManager]: the remove-ads product's details, a store that can't be reached,
 * and each purchase confirmed (result 0 is the store's OK).
 */
interface BillingListener {
    fun onProductDetails(productDetails: ProductDetails)

    fun onNoInternet()

    fun onPurchaseResult(result: Int, testingPurchase: Purchase?)
}
