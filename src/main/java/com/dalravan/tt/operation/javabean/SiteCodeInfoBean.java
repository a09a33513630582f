/*
 * Bundles fifteen String values and one list of PopupWindowListBean into a single mutable object,
 * with a getter and setter for every field and one constructor taking all sixteen. No value is
 * parsed or checked, so fields such as parentExpiryDate, sign and signValid stay as raw text for
 * callers to interpret. The list is kept by reference, so the object and whoever built the list
 * see the same contents.
 */
package com.dalravan.tt.operation.javabean;

import java.util.List;

public class SiteCodeInfoBean {

    private String unionId;
    private String parentId;
    private String parentNameBZ;
    private String empName;
    private String childId;
    private String childName;
    private String childNameBZ;
    private String parentExpiryDate;
    private String sign;
    private String operateSignId;
    private String signAge;
    private String demoId;
    private String demoTypeId;
    private String demoTypeName;
    private String signValid;
    /**
     * Holds the caller's list itself rather than a copy; adding to or clearing the original list,
     * or the one returned by getStuCla, changes what this object holds.
     */
    private List<PopupWindowListBean> stuCla;

    /**
     * Lists fields in declaration order with values in single quotes; childNameBZ is not included
     * in this string, and stuCla is printed through the list's own toString, or as null when
     * unset.
     */
    @Override
    public String toString() {
        return "SiteCodeInfoBean{" +
                "unionId='" + unionId + '\'' +
                ", parentId='" + parentId + '\'' +
                ", parentNameBZ='" + parentNameBZ + '\'' +
                ", empName='" + empName + '\'' +
                ", childId='" + childId + '\'' +
                ", childName='" + childName + '\'' +
                ", parentExpiryDate='" + parentExpiryDate + '\'' +
                ", sign='" + sign + '\'' +
                ", operateSignId='" + operateSignId + '\'' +
                ", signAge='" + signAge + '\'' +
                ", demoId='" + demoId + '\'' +
                ", demoTypeId='" + demoTypeId + '\'' +
                ", demoTypeName='" + demoTypeName + '\'' +
                ", signValid='" + signValid + '\'' +
                ", stuCla=" + stuCla +
                '}';
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentNameBZ() {
        return parentNameBZ;
    }

    public void setParentNameBZ(String parentNameBZ) {
        this.parentNameBZ = parentNameBZ;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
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

    public String getParentExpiryDate() {
        return parentExpiryDate;
    }

    public void setParentExpiryDate(String parentExpiryDate) {
        this.parentExpiryDate = parentExpiryDate;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getOperateSignId() {
        return operateSignId;
    }

    public void setOperateSignId(String operateSignId) {
        this.operateSignId = operateSignId;
    }

    public String getSignAge() {
        return signAge;
    }

    public void setSignAge(String signAge) {
        this.signAge = signAge;
    }

    public String getDemoId() {
        return demoId;
    }

    public void setDemoId(String demoId) {
        this.demoId = demoId;
    }

    public String getDemoTypeId() {
        return demoTypeId;
    }

    public void setDemoTypeId(String demoTypeId) {
        this.demoTypeId = demoTypeId;
    }

    public String getDemoTypeName() {
        return demoTypeName;
    }

    public void setDemoTypeName(String demoTypeName) {
        this.demoTypeName = demoTypeName;
    }

    public String getSignValid() {
        return signValid;
    }

    public void setSignValid(String signValid) {
        this.signValid = signValid;
    }

    /**
     * Returns the stored list reference, possibly null, not a copy.
     */
    public List<PopupWindowListBean> getStuCla() {
        return stuCla;
    }

    /**
     * Replaces the reference outright; passing null clears it, and the previous list is not
     * touched.
     */
    public void setStuCla(List<PopupWindowListBean> stuCla) {
        this.stuCla = stuCla;
    }

    /**
     * The matching setter for childNameBZ sits after the constructor rather than beside this
     * getter, but both work on the same field.
     */
    public String getChildNameBZ() {
        return childNameBZ;
    }

    /**
     * The sole constructor, so every instance starts from all sixteen values; the fifteen Strings
     * share a type, so any two swapped arguments compile without complaint, and stuCla is stored
     * without copying.
     */
    public SiteCodeInfoBean(String unionId, String parentId, String parentNameBZ, String empName, String childId, String childName, String childNameBZ, String parentExpiryDate, String sign, String operateSignId, String signAge, String demoId, String demoTypeId, String demoTypeName, String signValid, List<PopupWindowListBean> stuCla) {

        this.unionId = unionId;
        this.parentId = parentId;
        this.parentNameBZ = parentNameBZ;
        this.empName = empName;
        this.childId = childId;
        this.childName = childName;
        this.childNameBZ = childNameBZ;
        this.parentExpiryDate = parentExpiryDate;
        this.sign = sign;
        this.operateSignId = operateSignId;
        this.signAge = signAge;
        this.demoId = demoId;
        this.demoTypeId = demoTypeId;
        this.demoTypeName = demoTypeName;
        this.signValid = signValid;
        this.stuCla = stuCla;
    }

    public void setChildNameBZ(String childNameBZ) {
        this.childNameBZ = childNameBZ;
    }

}
