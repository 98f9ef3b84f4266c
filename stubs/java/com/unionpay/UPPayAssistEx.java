// Stand-in for the UnionPay payment plugin (com.unionpay.UPPayAssistEx): not the real library; written from its callers.
// Billing: no payment is made. startPay opens the stand-in's plugin screen for result, which answers at once
// with the extra "pay_result" = "cancel" (unpaid), as the callers read it in onActivityResult.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UPPayAssistEx {

    public static final int PLUGIN_VALID = 0;

    /** Request code of the plugin screen (the callers read any request code with "pay_result"). */
    public static final int REQUEST_CODE = 10;

    /**
     * Starts the plugin for the transaction number tn; mode "00" production, "01" test.
     * spId and sysProvider are null in every caller.
     */
    public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        Intent intent = new Intent(activity, PluginActivity.class);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return PLUGIN_VALID;
    }

    /** The stand-in's plugin screen: pays nothing and returns "cancel". */
    public static class PluginActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Intent data = new Intent();
            data.putExtra("pay_result", "cancel");
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
