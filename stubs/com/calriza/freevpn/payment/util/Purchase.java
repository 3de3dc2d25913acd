/*
 * Keeps a purchase and builds its store JSON.
 */
package com.calriza.freevpn.payment.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the in-app billing helper's purchase, with the store's JSON for it.
 */
public class Purchase {

    private final String sku;
    private final long purchaseTime;
    private final boolean autoRenewing;
    private final String originalJson;

    public Purchase(String sku, String orderId, long purchaseTime, boolean autoRenewing) {
        this.sku = sku;
        this.purchaseTime = purchaseTime;
        this.autoRenewing = autoRenewing;
        try {
            originalJson = new JSONObject().put("orderId", orderId).put("productId", sku)
                    .put("purchaseTime", purchaseTime).put("autoRenewing", autoRenewing).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getSku() {
        return sku;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    /**
     * Always empty here; the helper's Purchase reads it from the JSON.
     */
    public String getDeveloperPayload() {
        return "";
    }
}
