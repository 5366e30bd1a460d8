package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for Google Play Billing: the store behind the stand-in's BillingClient. It starts
 * empty (no subscriptions offered, nothing owned). Only tests call its methods, to put products
 * or a completed purchase in and to empty it again; the app never does.
 */
public final class BillingTestStore {
    static final List<SkuDetails> products = new ArrayList<>();
    static final List<Purchase> purchases = new ArrayList<>();
    static final List<BillingClient> clients = new ArrayList<>();

    private BillingTestStore() {
    }

    /** Only tests call this: the store offers these products. */
    public static void putProducts(SkuDetails... skuDetails) {
        Collections.addAll(products, skuDetails);
    }

    /**
     * Only tests call this: the user owns a completed, not yet acknowledged purchase of the SKU,
     * and a billing flow for it ends with that purchase.
     */
    public static void putPurchase(String sku) {
        purchases.add(new Purchase(sku, UUID.randomUUID().toString()));
    }

    /** Only tests call this: empties the store and drops every client's connection. */
    public static void reset() {
        products.clear();
        purchases.clear();
        List<BillingClient> connected = new ArrayList<>(clients);
        clients.clear();
        for (BillingClient client : connected) {
            client.disconnect();
        }
    }
}
