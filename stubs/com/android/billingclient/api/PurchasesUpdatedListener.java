/*
 * Stand-in for Play Billing's PurchasesUpdatedListener (see BillingClient): hears of a purchase flow's end, with the purchases it made.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
