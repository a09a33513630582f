package com.dalravan.tt.operation.javabean;

/**
 * One chosen label shown at the top of the customer-label screen. Sorts by its numeric id, so the
 * chosen labels keep the order of the groups whatever order the map gave them.
 */
public class CustomerLableTitleBean implements Comparable<CustomerLableTitleBean> {

    private String id;
    private String name;
    private String lableType;

    public CustomerLableTitleBean(String id, String name, String lableType) {
        this.id = id;
        this.name = name;
        this.lableType = lableType;
    }

    public String getName() {
        return name;
    }

    public String getLableType() {
        return lableType;
    }

    @Override
    public int compareTo(CustomerLableTitleBean o) {
        return Integer.compare(Integer.parseInt(id), Integer.parseInt(o.id));
    }
}
