/*
 * Gathers one parent's contact details and one child's details into a record of twelve String
 * fields. The record is built in a single constructor call and read through getters. It implements
 * Serializable, so instances can be written with Java serialization, and toString lists every
 * field for logs.
 */
package com.dalravan.tt.operation.javabean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or renaming a field changes that id, and instances serialized earlier then fail to read
 * back with an InvalidClassException.
 */
public class CustomerInfoBean implements Serializable {
    private String parentName;
    private String parentPhone;
    private String parentPhoneBZ;
    private String parentExpiryDate;
    /**
     * parentRelation and the later relation field are independent. Nothing keeps them equal, and
     * either may be null.
     */
    private String parentRelation;

    private String childGrade;
    private String childId;
    private String childName;
    private String school;
    private String relation;
    /**
     * birthday and age are both stored, and neither is derived from the other. An age of "7" is
     * accepted with any birthday, and updating one leaves the other unchanged.
     */
    private String birthday;
    private String age;

    @Override
    public String toString() {
        return "CustomerInfoBean{" +
                "parentName='" + parentName + '\'' +
                ", parentPhone='" + parentPhone + '\'' +
                ", parentPhoneBZ='" + parentPhoneBZ + '\'' +
                ", parentExpiryDate='" + parentExpiryDate + '\'' +
                ", parentRelation='" + parentRelation + '\'' +
                ", childGrade='" + childGrade + '\'' +
                ", childId='" + childId + '\'' +
                ", childName='" + childName + '\'' +
                ", school='" + school + '\'' +
                ", relation='" + relation + '\'' +
                ", birthday='" + birthday + '\'' +
                ", age='" + age + '\'' +
                '}';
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

    public String getParentPhoneBZ() {
        return parentPhoneBZ;
    }

    public void setParentPhoneBZ(String parentPhoneBZ) {
        this.parentPhoneBZ = parentPhoneBZ;
    }

    public String getParentExpiryDate() {
        return parentExpiryDate;
    }

    public void setParentExpiryDate(String parentExpiryDate) {
        this.parentExpiryDate = parentExpiryDate;
    }

    public String getParentRelation() {
        return parentRelation;
    }

    public void setParentRelation(String parentRelation) {
        this.parentRelation = parentRelation;
    }

    public String getChildGrade() {
        return childGrade;
    }

    public void setChildGrade(String childGrade) {
        this.childGrade = childGrade;
    }

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * All twelve arguments are Strings in a fixed order, and there is no empty constructor. A
     * swapped pair, such as childId and childName, compiles and is stored silently.
     */
    public CustomerInfoBean(String parentName, String parentPhone, String parentPhoneBZ, String parentExpiryDate, String parentRelation, String childGrade, String childId, String childName, String school, String relation, String birthday, String age) {
        this.parentName = parentName;
        this.parentPhone = parentPhone;
        this.parentPhoneBZ = parentPhoneBZ;
        this.parentExpiryDate = parentExpiryDate;
        this.parentRelation = parentRelation;
        this.childGrade = childGrade;
        this.childId = childId;
        this.childName = childName;
        this.school = school;
        this.relation = relation;
        this.birthday = birthday;
        this.age = age;
    }
}
