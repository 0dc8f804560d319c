package o8

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.ads.inapp.InAppPurchasesManager
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The remove-ads screen's view of the store, over [InAppPurchasesManager]'s client: it loads the
 * remove-ads product and confirms the purchases the store holds unconfirmed, telling its listeners.
 */
class BillingManager private constructor() {

    companion object {
        @JvmStatic
        val instance: BillingManager by lazy { BillingManager() }
    }

    private val scope = MainScope()
    var productListeners: MutableList<BillingListener>? = CopyOnWriteArrayList()
    var productDetails: ProductDetails? = null

    fun addListener(listener: BillingListener) {
        productListeners?.add(listener)
    }

    fun removeListener(listener: BillingListener) {
        productListeners?.remove(listener)
    }

    /**
     * Loads the remove-ads product's details, then confirms each purchase the store holds but the
     * app has not confirmed yet; each confirmed one is told as onPurchaseResult(0, purchase).
     * A store that can't be reached is told as onNoInternet().
     */
    fun requireValidPurchase(context: Context) {
        val manager = InAppPurchasesManager.getInstance(context)
        val productId = context.getString(R.string.remove_ads_in_app)
        scope.launch {
            if (manager.connect().responseCode != BillingClient.BillingResponseCode.OK) {
                productListeners?.forEach { it.onNoInternet() }
                return@launch
            }
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId).setProductType(BillingClient.ProductType.INAPP).build()
            val details = manager.fetchProductsDetails(listOf(product)).productDetailsList
                ?.firstOrNull { it.productId == productId }
            if (details != null) {
                productDetails = details
                productListeners?.forEach { it.onProductDetails(details) }
            }
            manager.queryPurchases { result, purchases ->
                if (result.responseCode != BillingClient.BillingResponseCode.OK) return@queryPurchases
                for (purchase in purchases.filter { manager.isRemoveAds(it) }) {
                    manager.acknowledge(purchase) { ack ->
                        if (ack.responseCode == BillingClient.BillingResponseCode.OK) {
                            productListeners?.forEach { it.onPurchaseResult(ack.responseCode, purchase) }
                        }
                    }
                }
            }
        }
    }

    fun getLocalizedPrice(productDetails: ProductDetails): String =
        productDetails.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
}
