package com.calriza.freevpn.payment.util;

/**
 * Stand-in for the in-app billing helper's inventory: the user's purchase, if any, found by sku.
 */
public class Inventory {

    private final Purchase purchase;

    Inventory(Purchase purchase) {
        this.purchase = purchase;
    }

    public Purchase getPurchase(String sku) {
        return purchase != null && purchase.getSku().equals(sku) ? purchase : null;
    }
}
