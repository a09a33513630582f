package com.dalravan.tt.operation.javabean;

/**
 * One customer level from operateparent/getLevelList: its id and its label. Filled by Gson.
 */
public class CustomerLevel {

    private String id;
    private String level;

    public String getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }
}
