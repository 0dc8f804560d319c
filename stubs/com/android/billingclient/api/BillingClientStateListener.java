/*
 * Stand-in for Play Billing's BillingClientStateListener (see BillingClient): hears of the connection to the shop.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
