// Stand-in for the frame library com.frame.base (not served by any registry): not the real library; written from its callers.
package com.frame.base.util;

import android.content.Context;

/**
 * The older package's name for com.frame.base.utils.CircleTransform.
 */
public class CircleTransform extends com.frame.base.utils.CircleTransform {

    public CircleTransform(Context context) {
        super(context);
    }
}
