/*
 * Auction category tab (typeList) on the classify screen.
 */
package com.seldavex.mymypai.entity;

public class TabEntity {

    private int id;
    private String good_info_type_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGood_info_type_name() {
        return good_info_type_name;
    }

    public void setGood_info_type_name(String good_info_type_name) {
        this.good_info_type_name = good_info_type_name;
    }
}
