package com.dalravan.tt.operation.javabean;

/**
 * One operable city from getOperateCityList. Filled by Gson, so the field names are the JSON keys.
 */
public class CityListBean {

    private String id;
    private String cityName;

    public String getId() {
        return id;
    }

    public String getCityName() {
        return cityName;
    }
}
