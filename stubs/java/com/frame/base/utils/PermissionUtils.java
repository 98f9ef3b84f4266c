// Stand-in for the frame library com.frame.base (not served by any registry): not the real library; written from its callers.
package com.frame.base.utils;

import android.app.Activity;

import com.frame.base.BaseApplication;

/**
 * Runtime permission requests (API 23 and up, as the callers check) from the current activity.
 * The answer arrives in that activity's onRequestPermissionsResult with REQUEST_CODE.
 */
public class PermissionUtils {

    public static final int REQUEST_CODE = 2015091401;

    public static void requestPermissions(String[] permissions) {
        Activity activity = BaseApplication.getTopActivity();
        // Activity's own request, not ActivityCompat's: the support FragmentActivity only accepts
        // 16-bit codes there, and this code is larger.
        activity.requestPermissions(permissions, REQUEST_CODE);
    }
}
