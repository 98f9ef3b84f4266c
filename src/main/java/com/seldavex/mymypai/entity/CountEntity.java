/*
 * County of the address picker (countyList of a city); toString is the text the picker shows.
 */
package com.seldavex.mymypai.entity;

public class CountEntity {

    private String county_id;
    private String county;

    public String getCounty_id() {
        return county_id;
    }

    public void setCounty_id(String county_id) {
        this.county_id = county_id;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    @Override
    public String toString() {
        return county;
    }
}
