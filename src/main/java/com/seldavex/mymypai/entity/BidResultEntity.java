/*
 * Carries one bid outcome for the user: coupon counts and values, joined and winner flags, a read
 * marker and a tip text. Every member is a plain getter or setter with no checks.
 */
package com.seldavex.mymypai.entity;

import java.io.Serializable;

public class BidResultEntity implements Serializable{

    private int coupon_maked;
    /**
     * Each coupon value and its count are separate fields. Nothing here multiplies them, so a
     * total such as 2 coupons of 5.0 making 10.0 is left to the caller.
     */
    private float pure_coupon_value;
    private int pure_coupon_num;
    private float money_coupon_value;
    private int money_coupon_num;
    /**
     * is_joined, is_winner and msg_readed are ints rather than booleans, so any integer is
     * accepted, and an unset one reads 0.
     */
    private int is_joined;
    private int is_winner;
    private int msg_readed;
    private String tips;

    public int getCoupon_maked() {
        return coupon_maked;
    }

    public float getPure_coupon_value() {
        return pure_coupon_value;
    }

    public int getPure_coupon_num() {
        return pure_coupon_num;
    }

    public float getMoney_coupon_value() {
        return money_coupon_value;
    }

    public int getMoney_coupon_num() {
        return money_coupon_num;
    }

    public int getIs_joined() {
        return is_joined;
    }

    public int getIs_winner() {
        return is_winner;
    }

    public int getMsg_readed() {
        return msg_readed;
    }

    public String getTips() {
        return tips;
    }

    public void setCoupon_maked(int coupon_maked) {
        this.coupon_maked = coupon_maked;
    }

    public void setPure_coupon_value(float pure_coupon_value) {
        this.pure_coupon_value = pure_coupon_value;
    }

    public void setPure_coupon_num(int pure_coupon_num) {
        this.pure_coupon_num = pure_coupon_num;
    }

    public void setMoney_coupon_value(float money_coupon_value) {
        this.money_coupon_value = money_coupon_value;
    }

    public void setMoney_coupon_num(int money_coupon_num) {
        this.money_coupon_num = money_coupon_num;
    }

    public void setIs_joined(int is_joined) {
        this.is_joined = is_joined;
    }

    public void setIs_winner(int is_winner) {
        this.is_winner = is_winner;
    }

    public void setMsg_readed(int msg_readed) {
        this.msg_readed = msg_readed;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
