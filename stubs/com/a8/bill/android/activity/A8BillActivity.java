// Stand-in for the A8 billing SDK's bill page (the billing service is not rebuilt): it makes
// no payment and finishes at once, answering unpaid (billRet "-1").
package com.a8.bill.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.a8.bill.android.action.ReadSIMCard;

public class A8BillActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("simOperator", getIntent().getStringExtra("simOperator"));
        result.putExtra("netFlag", ReadSIMCard.getNetworkInfo(this));
        result.putExtra("billRet", "-1");
        setResult(RESULT_OK, result);
        finish();
    }
}
