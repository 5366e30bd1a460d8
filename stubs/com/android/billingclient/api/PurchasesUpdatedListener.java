package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Google Play Billing: hears how a billing flow ended; the purchases are null unless
 * the result is OK.
 */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
