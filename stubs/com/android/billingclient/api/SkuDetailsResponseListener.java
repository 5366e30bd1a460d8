package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Google Play Billing: hears the products found; the list is null unless the result
 * is OK.
 */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
