package com.dalravan.tt.operation.javabean;

import java.util.List;

/**
 * One label group on the customer-label screen. type "1" is single choice, anything else multiple
 * choice; colourLable is the style key handed to the label chips.
 */
public class CustomerLableBean {

    private String name;
    private String type;
    private String colourLable;
    private List<CustomerLableInfoBean> customerLableInfoBeanList;

    public CustomerLableBean(String name, String type, String colourLable, List<CustomerLableInfoBean> customerLableInfoBeanList) {
        this.name = name;
        this.type = type;
        this.colourLable = colourLable;
        this.customerLableInfoBeanList = customerLableInfoBeanList;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getColourLable() {
        return colourLable;
    }

    public List<CustomerLableInfoBean> getCustomerLableInfoBeanList() {
        return customerLableInfoBeanList;
    }

    /**
     * One label of a group: its id and its text.
     */
    public static class CustomerLableInfoBean {

        private String id;
        private String name;

        public CustomerLableInfoBean(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
