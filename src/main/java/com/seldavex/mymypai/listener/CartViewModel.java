/*
 * Holds a CartApi2 client and a page index that starts at 1.
 */
package com.seldavex.mymypai.listener;

import android.databinding.BaseObservable;

import com.seldavex.mymypai.http.CartApi2;

public class CartViewModel extends BaseObservable {
    private CartApi2 httpClient = new CartApi2();
    private int pageIndex = 1;
}
