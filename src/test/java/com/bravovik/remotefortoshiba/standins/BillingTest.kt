package com.bravovik.remotefortoshiba.standins

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.TestStore
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.ads.inapp.InAppPurchaseCallback
import com.bravovik.remotefortoshiba.ads.inapp.InAppPurchasesManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import o8.BillingListener
import o8.BillingManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The remove-ads purchase through InAppPurchasesManager and BillingManager over the billing stand-in.
 * One test: both managers are singletons, which keep the first test's context.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App.kt is not in the build yet
class BillingTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val prefs = activity.getSharedPreferences("general_shared_prefs2.0", Context.MODE_PRIVATE)
    private val productId = activity.getString(R.string.remove_ads_in_app)

    @After
    fun tearDown() = TestStore.reset()

    /** Runs a suspending call on the main thread while the main looper delivers the store's answers. */
    private fun <T> onMain(block: suspend () -> T): T {
        var result: Result<T>? = null
        MainScope().launch { result = runCatching { block() } }
        repeat(20) { if (result == null) shadowOf(Looper.getMainLooper()).idle() }
        return result!!.getOrThrow()
    }

    private fun removeAdsDetails(): ProductDetails {
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(productId).setProductType(BillingClient.ProductType.INAPP).build()
        val (billingResult, list) = onMain { InAppPurchasesManager.getInstance(activity).fetchProductsDetails(listOf(product)) }
        assertEquals(BillingClient.BillingResponseCode.OK, billingResult.responseCode)
        return list!!.single()
    }

    private class Outcome : InAppPurchaseCallback {
        var success = 0
        var error = 0
        override fun onPurchaseSuccess() { success++ }
        override fun onPurchaseError() { error++ }
    }

    @Test
    fun productComesWithItsPriceAndOnlyATestPaysForIt() {
        val details = removeAdsDetails()
        assertEquals("$1.99", details.oneTimePurchaseOfferDetails!!.formattedPrice)

        val outcome = Outcome()
        assertTrue(onMain { InAppPurchasesManager.getInstance(activity).buyProduct(activity, details, outcome) })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, outcome.error)
        assertEquals(0, outcome.success)
        assertFalse(prefs.getBoolean("is_no_ads_purchased", false))

        // Only a test can pay; then the same flow buys the product.
        TestStore.pay(productId)
        assertTrue(onMain { InAppPurchasesManager.getInstance(activity).buyProduct(activity, details, outcome) })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, outcome.success)
        assertTrue(prefs.getBoolean("is_no_ads_purchased", false))

        // Confirmed at once, so BillingManager finds nothing left to confirm, but loads the product.
        val heard = mutableListOf<String>()
        val listener = object : BillingListener {
            override fun onProductDetails(productDetails: ProductDetails) { heard += "details" }
            override fun onNoInternet() { heard += "offline" }
            override fun onPurchaseResult(result: Int, testingPurchase: Purchase?) { heard += "purchase $result" }
        }
        BillingManager.instance.addListener(listener)
        BillingManager.instance.requireValidPurchase(activity)
        repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
        BillingManager.instance.removeListener(listener)
        assertEquals(listOf("details"), heard)
        assertNotNull(BillingManager.instance.productDetails)
        assertEquals("$1.99", BillingManager.instance.getLocalizedPrice(BillingManager.instance.productDetails!!))
    }
}
