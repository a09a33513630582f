/*
 * Carries four child details as Strings: childNameBz, childBirthdayBz, a school and a grade. They
 * are set together through the only constructor, setters change them one at a time, and toString
 * prints all four.
 */
package com.dalravan.tt.operation.javabean;

public class CustomerSendBean {
    private String childNameBz;
    /**
     * childBirthdayBz is plain text, with no date parsing or format check here.
     */
    private String childBirthdayBz;
    private String childSchool;
    private String childGrade;

    @Override
    public String toString() {
        return "CustomerSendBean{" +
                "childNameBz='" + childNameBz + '\'' +
                ", childBirthdayBz='" + childBirthdayBz + '\'' +
                ", childSchool='" + childSchool + '\'' +
                ", childGrade='" + childGrade + '\'' +
                '}';
    }

    public String getChildNameBz() {
        return childNameBz;
    }

    public void setChildNameBz(String childNameBz) {
        this.childNameBz = childNameBz;
    }

    public String getChildBirthdayBz() {
        return childBirthdayBz;
    }

    public void setChildBirthdayBz(String childBirthdayBz) {
        this.childBirthdayBz = childBirthdayBz;
    }

    public String getChildSchool() {
        return childSchool;
    }

    public void setChildSchool(String childSchool) {
        this.childSchool = childSchool;
    }

    public String getChildGrade() {
        return childGrade;
    }

    public void setChildGrade(String childGrade) {
        this.childGrade = childGrade;
    }

    /**
     * There is no empty constructor, so every instance needs all four values in this order.
     * Swapping childSchool and childGrade still compiles.
     */
    public CustomerSendBean(String childNameBz, String childBirthdayBz, String childSchool, String childGrade) {
        this.childNameBz = childNameBz;
        this.childBirthdayBz = childBirthdayBz;
        this.childSchool = childSchool;
        this.childGrade = childGrade;
    }
}
