// Stand-in for the A8 billing SDK's result service (the billing server is not rebuilt):
// no payment is ever made, so every bill answers unpaid.
package com.a8.bill.android.service;

import android.content.Context;

public class A8BillService {
    public A8BillService(Context context) {
    }

    /** the bill's result for cpParam: "-1", unpaid */
    public String getBillResult(String cpParam) {
        return "-1";
    }
}
