package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Google Play Billing: a product's details, read from its JSON (productId, price,
 * subscriptionPeriod as ISO 8601, e.g. "P1M").
 */
public class SkuDetails {
    private final String sku;
    private final String price;
    private final String subscriptionPeriod;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        JSONObject json = new JSONObject(jsonSkuDetails);
        sku = json.getString("productId");
        price = json.optString("price");
        subscriptionPeriod = json.optString("subscriptionPeriod");
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    public String getSubscriptionPeriod() {
        return subscriptionPeriod;
    }
}
