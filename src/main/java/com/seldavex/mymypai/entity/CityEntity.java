/*
 * City of the address picker (cityList of a province); toString is the text the picker shows.
 */
package com.seldavex.mymypai.entity;

public class CityEntity {

    private String city_id;
    private String city;

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public String toString() {
        return city;
    }
}
