/*
 * Summarises one employee within a department: three counts as Strings, an isExpand value and the
 * list of CustomerBean records behind those counts. The eight-argument constructor sets everything
 * at once, and toString prints the counts and the nested list.
 */
package com.dalravan.tt.operation.javabean;

import java.util.List;

public class CustomerTeamBean {

    private String deptId;
    private String empId;
    private String empName;
    /**
     * parentCount, parentDisCount and boundCount are independent Strings. Nothing checks them
     * against each other or against parentInfo.size(), so a count of "5" with a three-element list
     * is stored as given.
     */
    private String parentCount;
    private String parentDisCount;
    private String boundCount;
    /**
     * isExpand is a String rather than a boolean, so any text, including null, is accepted.
     */
    private String isExpand;

    /**
     * Both the constructor and setParentInfo store the list by reference without copying it. Later
     * changes the caller makes to that list show up here, and a null list stays null.
     */
    private List<CustomerBean> parentInfo;

    @Override
    public String toString() {
        // The list part uses the list's own toString, which calls each CustomerBean's inherited
        // Object toString. Entries therefore print as class name and hash code rather than field
        // values, and a null list prints as null.
        return "CustomerTeamBean{" +
                "deptId='" + deptId + '\'' +
                ", empId='" + empId + '\'' +
                ", empName='" + empName + '\'' +
                ", parentCount='" + parentCount + '\'' +
                ", parentDisCount='" + parentDisCount + '\'' +
                ", boundCount='" + boundCount + '\'' +
                ", isExpand='" + isExpand + '\'' +
                ", parentInfo=" + parentInfo +
                '}';
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getParentCount() {
        return parentCount;
    }

    public void setParentCount(String parentCount) {
        this.parentCount = parentCount;
    }

    public String getParentDisCount() {
        return parentDisCount;
    }

    public void setParentDisCount(String parentDisCount) {
        this.parentDisCount = parentDisCount;
    }

    public String getBoundCount() {
        return boundCount;
    }

    public void setBoundCount(String boundCount) {
        this.boundCount = boundCount;
    }

    public String getIsExpand() {
        return isExpand;
    }

    public void setIsExpand(String isExpand) {
        this.isExpand = isExpand;
    }

    public List<CustomerBean> getParentInfo() {
        return parentInfo;
    }

    public void setParentInfo(List<CustomerBean> parentInfo) {
        this.parentInfo = parentInfo;
    }

    public CustomerTeamBean(String deptId, String empId, String empName, String parentCount, String parentDisCount, String boundCount, String isExpand, List<CustomerBean> parentInfo) {
        this.deptId = deptId;
        this.empId = empId;
        this.empName = empName;
        this.parentCount = parentCount;
        this.parentDisCount = parentDisCount;
        this.boundCount = boundCount;
        this.isExpand = isExpand;
        this.parentInfo = parentInfo;
    }
}
