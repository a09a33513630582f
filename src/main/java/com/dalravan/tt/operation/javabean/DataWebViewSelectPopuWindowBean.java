package com.dalravan.tt.operation.javabean;

/**
 * One row of the select pop-up list: its title and whether it is ticked.
 */
public class DataWebViewSelectPopuWindowBean {

    private String title;
    private boolean isSelect;

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return isSelect;
    }
}
