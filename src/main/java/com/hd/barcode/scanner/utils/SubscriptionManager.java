package com.hd.barcode.scanner.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClient.SkuType;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.hd.barcode.scanner.MyApplication;
import com.hd.barcode.scanner.data.IDataManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the app's connection to Google Play Billing for its four subscriptions: reads the owned
 * purchases into the data manager's purchased state, loads the subscriptions' details for the
 * paywall and buys one. Screens hear of it on EventBus, on the main thread: "UPDATE_SKU_LIST"
 * once the details arrive, "UPDATE_PURCHASE" once the purchased state changed or a purchase
 * completed.
 */
public class SubscriptionManager implements PurchasesUpdatedListener {
    public static final String SKU_MONTHLY = "barcode_scanner_monthly";
    public static final String SKU_3_MONTHS = "barcode_scanner_3_months";
    public static final String SKU_6_MONTHS = "barcode_scanner_6_months";
    public static final String SKU_YEARLY = "barcode_scanner_yearly";
    // The paywall lists the subscriptions in this order.
    private static final List<String> SKUS = Arrays.asList(SKU_MONTHLY, SKU_3_MONTHS, SKU_6_MONTHS, SKU_YEARLY);

    private static SubscriptionManager instance;
    private BillingClient billingClient;
    private ArrayList<SkuDetails> skuDetailsList;

    private SubscriptionManager() {
    }

    public static synchronized SubscriptionManager getInstance() {
        if (instance == null) {
            instance = new SubscriptionManager();
        }
        return instance;
    }

    /**
     * Connects once; the connection then reads the owned purchases and loads the subscriptions.
     * Later calls reuse it and only read the purchases again.
     */
    public void initBillingClient(Activity activity) {
        if (billingClient == null) {
            connect(activity.getApplicationContext());
        } else if (billingClient.isReady()) {
            readPurchases();
        }
    }

    /** The loaded subscriptions, or null while none are; then it asks for them again. */
    public ArrayList<SkuDetails> getSkuDetailsList() {
        if (skuDetailsList == null) {
            if (billingClient == null) {
                connect(MyApplication.getInstance());
            } else if (billingClient.isReady()) {
                querySkuDetails();
            }
        }
        return skuDetailsList;
    }

    /** Opens the store's purchase screen for the subscription; onPurchasesUpdated hears the end. */
    public void subcription(Activity activity, SkuDetails skuDetails) {
        if (billingClient == null) {
            connect(activity.getApplicationContext());
        } else if (billingClient.isReady()) {
            billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A cancelled or failed flow changes nothing.
        if (billingResult.getResponseCode() != BillingResponseCode.OK || purchases == null) {
            return;
        }
        if (acknowledgeCompleted(purchases)) {
            dataManager().savePurchased(true);
            post("UPDATE_PURCHASE");
        }
    }

    private void connect(Context context) {
        final BillingClient client = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        billingClient = client;
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (client != billingClient) {
                    return;
                }
                if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                    readPurchases();
                    querySkuDetails();
                } else {
                    // The next call connects again.
                    billingClient = null;
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                if (client == billingClient) {
                    billingClient = null;
                    skuDetailsList = null;
                }
            }
        });
    }

    /** The store decides: purchased exactly while it holds a completed subscription purchase. */
    private void readPurchases() {
        Purchase.PurchasesResult result = billingClient.queryPurchases(SkuType.SUBS);
        if (result.getResponseCode() != BillingResponseCode.OK || result.getPurchasesList() == null) {
            return;
        }
        boolean purchased = acknowledgeCompleted(result.getPurchasesList());
        IDataManager dataManager = dataManager();
        if (dataManager.isPurchased() != purchased) {
            dataManager.savePurchased(purchased);
            post("UPDATE_PURCHASE");
        }
    }

    /** Acknowledges each completed purchase; true when there is one. */
    private boolean acknowledgeCompleted(List<Purchase> purchases) {
        boolean purchased = false;
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                acknowledge(purchase);
                purchased = true;
            }
        }
        return purchased;
    }

    /**
     * The store refunds a purchase left unacknowledged; one whose acknowledgement failed is
     * acknowledged again on the next read of the purchases.
     */
    private void acknowledge(Purchase purchase) {
        if (!purchase.isAcknowledged() && billingClient != null) {
            billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken()).build(), billingResult -> {
            });
        }
    }

    private void querySkuDetails() {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(SKUS).setType(SkuType.SUBS).build();
        billingClient.querySkuDetailsAsync(params, (billingResult, list) -> {
            // Nothing found keeps the list null, so the paywall's next call asks again.
            if (billingResult.getResponseCode() == BillingResponseCode.OK && list != null && !list.isEmpty()) {
                ArrayList<SkuDetails> loaded = new ArrayList<>(list);
                Collections.sort(loaded, (a, b) -> SKUS.indexOf(a.getSku()) - SKUS.indexOf(b.getSku()));
                skuDetailsList = loaded;
                post("UPDATE_SKU_LIST");
            }
        });
    }

    private static IDataManager dataManager() {
        return MyApplication.getInstance().getAppComponent().dataManager();
    }

    private static void post(String action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            EventBus.getDefault().post(new MessageEvent(action));
        } else {
            new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(new MessageEvent(action)));
        }
    }
}
