package com.dalravan.tt.operation.javabean;

/**
 * One school: id and name. Filled by Gson, so the field names are the JSON keys.
 */
public class SchoolIdBean {

    private String schId;
    private String schName;

    public String getSchId() {
        return schId;
    }

    public String getSchName() {
        return schName;
    }
}
