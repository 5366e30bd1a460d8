package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Google Play Billing: a completed purchase in the stand-in's store, identified by
 * its token; it stays unacknowledged until the app acknowledges it.
 */
public class Purchase {
    final String sku;
    private final String purchaseToken;
    boolean acknowledged;

    public @interface PurchaseState {
        int PURCHASED = 1;
    }

    Purchase(String sku, String purchaseToken) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    /** The answer to queryPurchases: a response code and, when it is OK, the owned purchases. */
    public static class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchasesList;

        PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.billingResult = billingResult;
            this.purchasesList = purchasesList;
        }

        public int getResponseCode() {
            return billingResult.getResponseCode();
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
