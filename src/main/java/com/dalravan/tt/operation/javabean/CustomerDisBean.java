/*
 * Holds a short parent record as five Strings: an id, a name, a phone, a phoneCount and a child's
 * name. The values are set together through the constructor or one at a time through setters, and
 * toString prints all five.
 */
package com.dalravan.tt.operation.javabean;

public class CustomerDisBean {
    private String parentId;
    private String parentName;
    private String parentPhone;
    /**
     * phoneCount is a String that is neither parsed nor checked against parentPhone. A value such
     * as "2" next to a single phone number is stored as given.
     */
    private String phoneCount;
    private String childName;

    @Override
    public String toString() {
        return "CustomerDisBean{" +
                "parentId='" + parentId + '\'' +
                ", parentName='" + parentName + '\'' +
                ", parentPhone='" + parentPhone + '\'' +
                ", phoneCount='" + phoneCount + '\'' +
                ", childName='" + childName + '\'' +
                '}';
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getParentPhone() {
        return parentPhone;
    }

    public void setParentPhone(String parentPhone) {
        this.parentPhone = parentPhone;
    }

    public String getPhoneCount() {
        return phoneCount;
    }

    public void setPhoneCount(String phoneCount) {
        this.phoneCount = phoneCount;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    /**
     * This is the only constructor, so every instance needs all five values in this order.
     */
    public CustomerDisBean(String parentId, String parentName, String parentPhone, String phoneCount, String childName) {
        this.parentId = parentId;
        this.parentName = parentName;
        this.parentPhone = parentPhone;
        this.phoneCount = phoneCount;
        this.childName = childName;
    }
}
