/*
 * Part of the Play Billing stand-in (see BillingClient): the shop on this device. Its catalog is
 * read from stubs/data/billing/products.json (the system property stubs.data moves stubs/data). It
 * takes no payment, so it holds no purchase; only a test, from its own code in this package, can
 * put products in paid and so let them be bought and owned.
 */
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class LocalStore {
    /** Products that a purchase flow pays for. Only tests fill it. */
    static final Set<String> paid = new HashSet<>();
    /** Purchases made, by purchase token. */
    static final Map<String, Purchase> purchases = new HashMap<>();

    private LocalStore() {
    }

    static synchronized ProductDetails product(String productId, String productType) {
        try {
            File file = new File(System.getProperty("stubs.data", "stubs/data"), "billing/products.json");
            JSONArray products = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                    .getJSONArray("products");
            for (int i = 0; i < products.length(); i++) {
                JSONObject product = products.getJSONObject(i);
                if (product.getString("productId").equals(productId) && product.getString("type").equals(productType)) {
                    return new ProductDetails(productId, productType, product.getString("title"),
                            new ProductDetails.OneTimePurchaseOfferDetails(product.getString("formattedPrice"),
                                    product.getLong("priceAmountMicros"), product.getString("priceCurrencyCode")));
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /** The purchase a purchase flow for productId ends in, or null when the product is not paid for. */
    static synchronized Purchase purchase(String productId) {
        if (!paid.contains(productId)) {
            return null;
        }
        Purchase purchase = new Purchase(productId, "token-" + productId + "-" + purchases.size(), false);
        purchases.put(purchase.getPurchaseToken(), purchase);
        return purchase;
    }

    static synchronized List<Purchase> ownedPurchases(String productType) {
        return new ArrayList<>(purchases.values());
    }

    static synchronized boolean acknowledge(String purchaseToken) {
        Purchase purchase = purchases.get(purchaseToken);
        if (purchase == null) {
            return false;
        }
        purchases.put(purchaseToken, new Purchase(purchase.getProducts().get(0), purchaseToken, true));
        return true;
    }
}
