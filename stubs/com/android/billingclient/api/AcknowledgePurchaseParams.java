package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing: the purchase, by token, that acknowledgePurchase confirms.
 */
public class AcknowledgePurchaseParams {
    String purchaseToken;

    private AcknowledgePurchaseParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();

        private Builder() {
        }

        public Builder setPurchaseToken(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        /**
         * Without a token, the library throws here; this stub does not.
         */
        public AcknowledgePurchaseParams build() {
            return params;
        }
    }
}
