/*
 * Result string of the cashier SDK's PayTask.pay, in the form
 * resultStatus={9000};memo={...};result={...}. Reads resultStatus ("9000" paid, "8000" being
 * confirmed, anything else failed); a string without that key leaves it null.
 */
package com.seldavex.mymypai.app.activity.profile;

import android.text.TextUtils;

public class PayResult {

    private String resultStatus;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus=")) {
                resultStatus = getValue(part, "resultStatus");
            }
        }
    }

    /**
     * The text after "key=", without the surrounding braces.
     */
    private String getValue(String content, String key) {
        String prefix = key + "={";
        if (content.startsWith(prefix) && content.endsWith("}")) {
            return content.substring(prefix.length(), content.length() - 1);
        }
        return content.substring(key.length() + 1);
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
