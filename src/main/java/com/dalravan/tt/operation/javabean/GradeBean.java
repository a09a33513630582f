package com.dalravan.tt.operation.javabean;

/**
 * One dictionary item (operateparent/findDictItem): value sent to the server, label shown. Filled by
 * Gson, or built in code for the leading "all"/empty entry.
 */
public class GradeBean {

    private String value;
    private String label;

    public GradeBean(String value, String label) {
        this.value = value;
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
