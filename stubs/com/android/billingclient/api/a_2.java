// Stand-in for the Play Billing client (the library is not served here). It answers unpaid: every query finds no purchases.
package com.android.billingclient.api;

import java.util.ArrayList;

import billing.PurchasesResult;

public class a_2 {

    /**
     * Queries the purchases of one product type: the answer is OK with an empty list.
     */
    public static PurchasesResult s(a_2 client, String productType, int apiVersion) {
        return new PurchasesResult(new BillingResult(0), new ArrayList());
    }
}
