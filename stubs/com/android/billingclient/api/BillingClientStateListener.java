package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing: hears whether the connection to the store was set up, and
 * when it is lost.
 */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
