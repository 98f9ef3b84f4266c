/*
 * Holds one package option with counts and prices, read and written through fastjson.
 * original_cost and package_num map to originalCost and packageNum via JSONField, while num, send
 * and cost bind by their own names. No value is derived, so cost and originalCost are independent,
 * and a missing key leaves 0.
 */
package com.seldavex.mymypai.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PackageItem implements Serializable {
    private int num;
    private int send;
    private float cost;

    @JSONField(name = "original_cost")
    private float originalCost;
    @JSONField(name = "package_num")
    private int packageNum;

    public int getNum() {
        return num;
    }

    public int getSend() {
        return send;
    }

    public float getCost() {
        return cost;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSend(int send) {
        this.send = send;
    }

    public void setCost(float cost) {
        this.cost = cost;
    }

    public float getOriginalCost() {
        return originalCost;
    }

    public void setOriginalCost(float originalCost) {
        this.originalCost = originalCost;
    }

    public int getPackageNum() {
        return packageNum;
    }

    public void setPackageNum(int packageNum) {
        this.packageNum = packageNum;
    }
}
