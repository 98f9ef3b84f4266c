/*
 * Holds one option made of price and paibi Strings, an int drawable and a checked flag. The three
 * values are set through the only constructor, and isChecked starts false until setChecked is
 * called.
 */
package com.seldavex.mymypai.entity;

import java.io.Serializable;

public class ChongZhiEntity implements Serializable{
    private String price;
    private String paibi;
    private int drawable;
    /**
     * Under JavaBeans naming, isChecked() and setChecked() expose this flag as the property
     * checked.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public ChongZhiEntity(String price, String paibi, int drawable) {
        this.price = price;
        this.paibi = paibi;
        this.drawable = drawable;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPaibi() {
        return paibi;
    }

    public void setPaibi(String paibi) {
        this.paibi = paibi;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }
}
