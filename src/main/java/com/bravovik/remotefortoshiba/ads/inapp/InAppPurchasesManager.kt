package com.bravovik.remotefortoshiba.ads.inapp

import android.app.Activity
import android.content.Context
import app.prefs.PrefsStore
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.bravovik.remotefortoshiba.R
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The app's one Play Billing client. It keeps the "is_no_ads_purchased" preference in step with
 * the store: set when the remove-ads product is bought or found owned, cleared when the store
 * holds no such purchase. Purchases are acknowledged, or the store would refund them.
 */
class InAppPurchasesManager private constructor(context: Context) : PurchasesUpdatedListener {

    companion object {
        private var instance: InAppPurchasesManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): InAppPurchasesManager =
            instance ?: InAppPurchasesManager(context).also { instance = it }

        /** The instance, once the app's start has made it. */
        @JvmStatic
        @Synchronized
        fun peek(): InAppPurchasesManager? = instance
    }

    private val appContext = context.applicationContext
    private val billingClient = BillingClient.newBuilder(appContext).setListener(this).enablePendingPurchases().build()
    private val removeAdsProductId = appContext.getString(R.string.remove_ads_in_app)
    private var purchaseCallback: InAppPurchaseCallback? = null

    init {
        restorePurchases()
    }

    /** True once the remove-ads product is bought ("is_no_ads_purchased"). */
    val isNoAdsPurchased: Boolean
        get() = PrefsStore.booleanPref(appContext, "is_no_ads_purchased")

    /** Sets the remove-ads state from the purchases the store holds. */
    fun restorePurchases() {
        connect { setup ->
            if (setup.responseCode == BillingClient.BillingResponseCode.OK) queryPurchases { result, purchases ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    setNoAdsPurchased(purchases.any { isRemoveAds(it) })
                    purchases.forEach { acknowledge(it) {} }
                }
            }
        }
    }

    /** Connects to the store unless connected already; [onSetup] gets the outcome. */
    fun connect(onSetup: (BillingResult) -> Unit) {
        if (billingClient.isReady) {
            onSetup(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build())
            return
        }
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) = onSetup(billingResult)

            override fun onBillingServiceDisconnected() {}
        })
    }

    suspend fun connect(): BillingResult = suspendCoroutine { cont -> connect { cont.resume(it) } }

    suspend fun fetchProductsDetails(products: List<QueryProductDetailsParams.Product>): ProductDetailsResult {
        val setup = connect()
        if (setup.responseCode != BillingClient.BillingResponseCode.OK) return ProductDetailsResult(setup, null)
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        return suspendCoroutine { cont ->
            billingClient.queryProductDetailsAsync(params) { result, list -> cont.resume(ProductDetailsResult(result, list)) }
        }
    }

    /**
     * Opens the store's purchase flow for [productDetails]. False when it could not open; otherwise
     * [callback] hears later how it ended.
     */
    suspend fun buyProduct(activity: Activity, productDetails: ProductDetails, callback: InAppPurchaseCallback): Boolean {
        if (connect().responseCode != BillingClient.BillingResponseCode.OK) return false
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(
            listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build())
        ).build()
        purchaseCallback = callback
        val result = billingClient.launchBillingFlow(activity, params)
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            purchaseCallback = null
            return false
        }
        return true
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val callback = purchaseCallback
        purchaseCallback = null
        val bought = purchases.orEmpty().filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || bought.isEmpty()) {
            callback?.onPurchaseError()
            return
        }
        if (bought.any { isRemoveAds(it) }) setNoAdsPurchased(true)
        bought.forEach { acknowledge(it) {} }
        callback?.onPurchaseSuccess()
    }

    fun queryPurchases(onResult: (BillingResult, List<Purchase>) -> Unit) {
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        billingClient.queryPurchasesAsync(params) { result, purchases ->
            onResult(result, purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED })
        }
    }

    /** Confirms [purchase] to the store unless it is confirmed already; [onDone] gets the outcome. */
    fun acknowledge(purchase: Purchase, onDone: (BillingResult) -> Unit) {
        if (purchase.isAcknowledged) return
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        billingClient.acknowledgePurchase(params) { onDone(it) }
    }

    fun isRemoveAds(purchase: Purchase): Boolean = removeAdsProductId in purchase.products

    private fun setNoAdsPurchased(purchased: Boolean) {
        PrefsStore(appContext.getSharedPreferences("general_shared_prefs2.0", Context.MODE_PRIVATE))
            .putBoolean("is_no_ads_purchased", purchased)
    }
}
