/*
 * Stand-in for Play Billing's AcknowledgePurchaseResponseListener (see BillingClient): hears of the answer to a purchase confirmation.
 */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
