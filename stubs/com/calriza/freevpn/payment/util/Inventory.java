package com.calriza.freevpn.payment.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the in-app billing helper's inventory: the user's purchases by sku.
 */
public class Inventory {

    private final Map<String, Purchase> purchases = new HashMap<>();

    Inventory(Purchase purchase) {
        if (purchase != null) {
            purchases.put(purchase.getSku(), purchase);
        }
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
