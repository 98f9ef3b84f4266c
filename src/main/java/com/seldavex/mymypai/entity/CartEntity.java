/*
 * Extends MallItemEntity with a cart entry's added date, quantity and a selection flag. fastjson's
 * @JSONField maps the keys date_added and good_quantity onto the camelCase fields.
 */
package com.seldavex.mymypai.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class CartEntity extends MallItemEntity
{
    @JSONField(name = "date_added")
    private String dateAdded;
    @JSONField(name = "good_quantity")
    private int goodQuantity;
    private boolean selected = false;

    public String getDateAdded()
    {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded)
    {
        this.dateAdded = dateAdded;
    }

    public int getGoodQuantity()
    {
        return goodQuantity;
    }

    public void setGoodQuantity(int goodQuantity)
    {
        this.goodQuantity = goodQuantity;
    }

    public boolean getSelected()
    {
        return selected;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }
}
