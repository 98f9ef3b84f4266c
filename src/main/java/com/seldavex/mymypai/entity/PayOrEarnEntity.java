/*
 * Holds one pay-or-earn record as five plain string fields, each stored and returned unchanged
 * with no validation. Because even operate_value and create_time are text rather than numbers, any
 * sum, sort or date handling must parse them first. A missing key leaves null rather than 0.
 */
package com.seldavex.mymypai.entity;

import java.io.Serializable;

public class PayOrEarnEntity implements Serializable {
    private String create_time;
    private String operate_value;
    private String unit;
    private String sketch;
    private String operate;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getOperate_value() {
        return operate_value;
    }

    public void setOperate_value(String operate_value) {
        this.operate_value = operate_value;
    }

    public String getSketch() {
        return sketch;
    }

    public void setSketch(String sketch) {
        this.sketch = sketch;
    }

    public String getOperate() {
        return operate;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }
}
