package com.bravovik.remotefortoshiba.ads.inapp

/**
 * Told how a purchase flow started by [InAppPurchasesManager.buyProduct] ended.
 */
interface InAppPurchaseCallback {
    fun onPurchaseSuccess()

    fun onPurchaseError()
}
