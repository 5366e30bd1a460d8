package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing: the product that launchBillingFlow offers to buy.
 */
public class BillingFlowParams {
    SkuDetails skuDetails;

    private BillingFlowParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        private Builder() {
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            params.skuDetails = skuDetails;
            return this;
        }

        /**
         * Without SkuDetails, the library throws here; this stub does not.
         */
        public BillingFlowParams build() {
            return params;
        }
    }
}
