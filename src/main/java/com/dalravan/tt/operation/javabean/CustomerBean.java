/*
 * Carries one customer record that pairs a parent's id, name and phone values with a child's name,
 * a level and level value, scan and expiry times, an origin and a wx value, all as Strings. It is
 * built in one call through the eleven-argument constructor and then read or changed field by
 * field. CustomerTeamBean holds lists of it.
 */
package com.dalravan.tt.operation.javabean;

/**
 * The class overrides no toString. Printing an instance, or a list holding one, therefore shows
 * only the class name and hash code, not the field values.
 */
public class CustomerBean {
    private String parentId;
    private String parentName;
    private String parentPhone;
    private String parentPhoneBZ;
    private String childName;
    private String level;
    private String levelValue;
    /**
     * Times and dates are raw Strings. Nothing here parses them or checks that expiryDate comes
     * after scanTime, so their format is whatever the caller supplies.
     */
    private String scanTime;
    private String expiryDate;

    private String parentOrigin;
    private String wx;

    /**
     * This is the only constructor, so every instance needs all eleven positional Strings in this
     * order. A swapped pair, such as parentPhone and parentPhoneBZ, still compiles.
     */
    public CustomerBean(String parentId, String parentName, String parentPhone, String parentPhoneBZ, String childName, String level, String levelValue, String scanTime, String expiryDate, String parentOrigin, String wx) {
        this.parentId = parentId;
        this.parentName = parentName;
        this.parentPhone = parentPhone;
        this.parentPhoneBZ = parentPhoneBZ;
        this.childName = childName;
        this.level = level;
        this.levelValue = levelValue;
        this.scanTime = scanTime;
        this.expiryDate = expiryDate;
        this.parentOrigin = parentOrigin;
        this.wx = wx;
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

    public String getParentPhoneBZ() {
        return parentPhoneBZ;
    }

    public void setParentPhoneBZ(String parentPhoneBZ) {
        this.parentPhoneBZ = parentPhoneBZ;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevelValue() {
        return levelValue;
    }

    public void setLevelValue(String levelValue) {
        this.levelValue = levelValue;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getParentOrigin() {
        return parentOrigin;
    }

    public void setParentOrigin(String parentOrigin) {
        this.parentOrigin = parentOrigin;
    }

    public String getWx() {
        return wx;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }
}
