/*
 * Province of the address picker (cityData provinceList); toString is the text the picker shows.
 */
package com.seldavex.mymypai.entity;

public class ProvinceEntity {

    private String province_id;
    private String province;

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    @Override
    public String toString() {
        return province;
    }
}
