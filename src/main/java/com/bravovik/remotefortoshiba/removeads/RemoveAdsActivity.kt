/*
 * Screen offering a one-time purchase that removes ads, and showing whether that purchase has been
 * made. In onResume it registers with the BillingManager singleton and asks it to validate
 * purchases, and in onStop it unregisters. BillingManager reports back through the BillingListener
 * and InAppPurchaseCallback methods. A successful result stores "is_no_ads_purchased" and shows a
 * thank-you message. Otherwise checkPurchaseState fetches the localized price and shows the offer.
 * Every result ends in showState, which records the PurchaseResult and updates the description,
 * subtitle and dismiss view.
 */
package com.bravovik.remotefortoshiba.removeads

import app.remote2.RemoteUtils.getBooleanPref
import removeads.LoadingDoneAction
import removeads.ProductPriceLoader
import removeads.PurchaseResult
import removeads.RemoveAdsClickListener as RemoveAdsAction
import app.util.AppGlobals
import app.prefs.PrefsStore
import app.ui.binding.RemoveAdsBinding
import app.ui.touch.DragTouchListener
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import android.os.Bundle
import android.view.View
import com.android.billingclient.api.Purchase
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.ads.inapp.InAppPurchaseCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import o8.BillingListener
import o8.BillingManager
import com.android.billingclient.api.ProductDetails

class RemoveAdsActivity : AppCompatActivity(), BillingListener, InAppPurchaseCallback {

    var productDetailsList: List<ProductDetails>? = null
    lateinit var binding: RemoveAdsBinding
    /**
     * Overwritten by each showState call.
     */
    var purchaseResult: PurchaseResult = PurchaseResult.DID_NOT_PURCHASE
    var counter = 1
    /**
     * The buy and dismiss listeners differ only in the integer given to RemoveAdsAction, and in
     * the buy listener's extra 0.5f argument.
     */
    val bottomTouchListener = DragTouchListener(RemoveAdsAction(this, 0), 0.5f)
    val dismissTouchListener = DragTouchListener(RemoveAdsAction(this, 1))

    /**
     * Success and error both re-read the stored flag, so the screen follows the saved preference
     * whatever the outcome.
     */
    override fun onPurchaseSuccess() {
        checkPurchaseState()
    }

    override fun onPurchaseError() {
        checkPurchaseState()
    }

    /**
     * After the first product details arrive, this activity leaves both the productListeners list
     * and the general listeners, so later billing events miss it until onResume adds it back. The
     * null check keeps the `!!` on the next line from throwing. The price loader then runs in
     * lifecycleScope.
     */
    override fun onProductDetails(productDetails: ProductDetails) {
        val billingManager = BillingManager.instance
        val listeners = billingManager.productListeners
        if (listeners != null && listeners.contains(this)) {
            billingManager.productListeners!!.remove(this)
        }
        BillingManager.instance.removeListener(this)
        lifecycleScope.launch { ProductPriceLoader(this@RemoveAdsActivity) }
    }

    /**
     * Because the subtitle here is non-null, showState makes the dismiss view visible.
     */
    override fun onNoInternet() {
        val descriptionMsg = getString(R.string.error_connect_google_play)
        val subtitleMsg = getString(R.string.err_try_later)
        showState(PurchaseResult.NO_INTERNET, descriptionMsg, subtitleMsg)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RemoveAdsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let { actionBar ->

            actionBar.title = ""
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
        }
        binding.flipper.apply {
            setInAnimation(this@RemoveAdsActivity, android.R.anim.slide_in_left)
            setOutAnimation(this@RemoveAdsActivity, android.R.anim.slide_out_right)
        }
        // The safe call skips wiring when the binding has no dismissView.
        binding.dismissView?.setOnTouchListener(dismissTouchListener)
        binding.buyButton.setOnTouchListener(bottomTouchListener)
        window.statusBarColor = ContextCompat.getColor(this, R.color.blue_duck)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.blue_duck)
    }

    /**
     * Only result 0 is handled, and every other value is ignored. The flag is stored before
     * showPurchased, and then the purchase is validated again on the main dispatcher.
     */
    override fun onPurchaseResult(result: Int, testingPurchase: Purchase?) {

        if (result == 0) {
            AppGlobals.adsManager()
            (AppGlobals.preferences() as PrefsStore).putBoolean("is_no_ads_purchased", true)
            showPurchased()
            lifecycleScope.launch(Dispatchers.Main) {
                BillingManager.instance.requireValidPurchase(this@RemoveAdsActivity)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume returns the flipper to its first child and resets the title before
        // registering for billing events again.
        binding.flipper.displayedChild = 0
        val titleMSg = getString(2131886665)

        binding.titleTV.text = titleMSg
        BillingManager.instance.addListener(this)
        BillingManager.instance.requireValidPurchase(this)
    }

    override fun onStop() {
        super.onStop()
        BillingManager.instance.removeListener(this)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * With a null submsg the dismiss view is hidden. With a non-null submsg the subtitle is set
     * and the dismiss view is shown. The loading container is passed on together with a
     * LoadingDoneAction bound to this activity.
     */
    fun showState(purchaseResult: PurchaseResult, msg: String, submsg: String?) {
        this.purchaseResult = purchaseResult
        com.bumptech.glide.c.c(binding.descriptionTV, null, msg, null, ContextCompat.getColor(this, R.color.white), ContextCompat.getColor(this, R.color.navy_blue), 0, 77)
        if (submsg != null) {
            binding.subtitleTV?.text = submsg
            binding.dismissView?.visibility = View.VISIBLE
        } else {
            binding.dismissView?.visibility = View.GONE
        }
        com.bumptech.glide.f_2.p(0, 5, 0L, binding.loadingContainer, LoadingDoneAction(this, null, 1))
    }

    fun checkPurchaseState() {
        AppGlobals.adsManager()
        // Reads the same flag that onPurchaseResult writes.
        if (getBooleanPref(AppGlobals.preferences(), "is_no_ads_purchased")) {
            showPurchased()
        }else{
            binding.titleTV.text = getString(R.string.get_tool)

            lifecycleScope.launch {

                // If BillingManager has no product details yet, the coroutine ends without calling
                // showState, so the description keeps its previous content.
                val productDetails = BillingManager.instance.productDetails ?: return@launch
                val price = BillingManager.instance.getLocalizedPrice(productDetails)
                // The localized price fills the purchase_desc placeholder. For example, a price of
                // "€1.99" gives that description with "€1.99" inserted.
                showState(PurchaseResult.DID_NOT_PURCHASE, getString(R.string.purchase_desc, price), null)
            }
        }
    }

    fun showPurchased() {
        // The two strings are joined with no separator between them.
        showState(PurchaseResult.PURCHASED, "${getString(R.string.thanks_for_support)}${getString(R.string.remove_ads_hurry_up)}", null)
    }

}
