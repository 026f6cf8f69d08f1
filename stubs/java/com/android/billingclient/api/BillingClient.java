/*
 * Stand-in for the app store's billing service, which is not rebuilt here: it knows of no
 * purchase, so every query answers unpaid.
 */
package com.android.billingclient.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class BillingClient {

    public BillingClient(Context context) {
    }

    /**
     * The ids of the products this user has bought.
     */
    public List<String> queryPurchases() {
        return Collections.emptyList();
    }
}
