/*
 * Stand-in for billing-ktx's ProductDetailsResult (com.android.billingclient:billing-ktx, which
 * goes with the Play Billing stand-in, see BillingClient): a product query's answer.
 */
package com.android.billingclient.api

data class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)
