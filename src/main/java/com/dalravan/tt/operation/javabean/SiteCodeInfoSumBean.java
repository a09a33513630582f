/*
 * Holds five String values, four of which share their names with fields of SiteCodeInfoBean, with
 * a getter and setter each and one constructor taking all five.
 */
package com.dalravan.tt.operation.javabean;

public class SiteCodeInfoSumBean {

    private String id;
    private String childId;
    private String demoTypeId;
    private String signValid;
    private String signAge;

    /**
     * Prints all five fields in declaration order, each quoted, so null appears as 'null'.
     */
    @Override
    public String toString() {
        return "SiteCodeInfoSumBean{" +
                "id='" + id + '\'' +
                ", childId='" + childId + '\'' +
                ", demoTypeId='" + demoTypeId + '\'' +
                ", signValid='" + signValid + '\'' +
                ", signAge='" + signAge + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public String getDemoTypeId() {
        return demoTypeId;
    }

    public void setDemoTypeId(String demoTypeId) {
        this.demoTypeId = demoTypeId;
    }

    public String getSignValid() {
        return signValid;
    }

    public void setSignValid(String signValid) {
        this.signValid = signValid;
    }

    public String getSignAge() {
        return signAge;
    }

    public void setSignAge(String signAge) {
        this.signAge = signAge;
    }

    /**
     * No empty constructor exists, so every instance is created with all five values in the order
     * id, childId, demoTypeId, signValid, signAge.
     */
    public SiteCodeInfoSumBean(String id, String childId, String demoTypeId, String signValid, String signAge) {

        this.id = id;
        this.childId = childId;
        this.demoTypeId = demoTypeId;
        this.signValid = signValid;
        this.signAge = signAge;
    }
}
