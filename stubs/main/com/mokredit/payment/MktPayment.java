/*
 * Stand-in for MO9's payment activity. MO9 is a billing service and is not rebuilt: no payment
 * happens, so the activity finishes unpaid (result code 0; MO9 answers 10 for paid).
 */
package com.mokredit.payment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class MktPayment extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("MktPayment", "mo9 stand-in, unpaid");
        setResult(RESULT_CANCELED);
        finish();
    }
}
