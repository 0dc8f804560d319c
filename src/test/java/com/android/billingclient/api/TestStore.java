package com.android.billingclient.api;

/**
 * Test-only access to the billing stand-in's shop: pays for products, so that a purchase flow buys
 * them, and forgets every purchase again.
 */
public final class TestStore {
    private TestStore() {
    }

    public static void pay(String productId) {
        LocalStore.paid.add(productId);
    }

    public static void reset() {
        LocalStore.paid.clear();
        LocalStore.purchases.clear();
    }
}
