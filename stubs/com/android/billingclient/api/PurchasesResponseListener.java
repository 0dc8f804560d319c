/*
 * Stand-in for Play Billing's PurchasesResponseListener (see BillingClient): hears of the answer to a purchases query.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
