/*
 * Serializable record of a chosen coupon: its id, count and position.
 */
package com.seldavex.mymypai.adapter;

import java.io.Serializable;

public class SelectedCoupon implements Serializable {
    public String id;
    public int num;
    public int index;
}
