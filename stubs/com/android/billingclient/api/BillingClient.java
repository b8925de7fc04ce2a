/*
 * Stand-in for the app store's billing service, which no registry here serves. It reaches no store
 * and charges nothing: every purchase ends as not completed, unless a test has called
 * setPurchasesComplete(true).
 */
package com.android.billingclient.api;

/**
 * A static flag shared by all instances sets outcomes; listeners run before purchase returns.
 */
public class BillingClient {
    /**
     * Told how a purchase ended.
     */
    public interface PurchaseListener {
        void onPurchaseFinished(String productId, boolean completed);
    }

    private static boolean purchasesComplete = false;

    /**
     * For tests only: whether the purchases after this call complete.
     */
    public static void setPurchasesComplete(boolean complete) {
        purchasesComplete = complete;
    }

    public void purchase(String productId, PurchaseListener listener) {
        listener.onPurchaseFinished(productId, purchasesComplete);
    }
}
