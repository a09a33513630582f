/*
 * Describes one row of a branch listing, with department fields, employee fields and a school id
 * and name, all as Strings, plus a deptOrEmp value stored alongside them. The twelve-argument
 * constructor sets every field, the setters change them one at a time, and toString dumps all
 * twelve for logs.
 */
package com.dalravan.tt.operation.javabean;

public class CustomerBranchBean {
    private String deptId;
    private String leaderId;
    private String deptName;

    /**
     * parentId is only a stored String. The bean keeps no reference to any other row, so any
     * hierarchy must be assembled outside this class from the stored ids.
     */
    private String parentId;

    private String employeeId;
    /**
     * toEmployeeId is independent of employeeId and is never compared with it. The two may be
     * equal, different or null.
     */
    private String toEmployeeId;
    private String empName;
    private String empHandset;
    private String empInformation;

    /**
     * deptOrEmp is a free-form String that nothing here validates. The bean never clears the
     * department or employee fields based on it, so one row can carry both sets at once.
     */
    private String deptOrEmp;

    private String schId;
    private String schName;

    @Override
    public String toString() {
        return "CustomerBranchBean{" +
                "deptId='" + deptId + '\'' +
                ", leaderId='" + leaderId + '\'' +
                ", deptName='" + deptName + '\'' +
                ", parentId='" + parentId + '\'' +
                ", employeeId='" + employeeId + '\'' +
                ", toEmployeeId='" + toEmployeeId + '\'' +
                ", empName='" + empName + '\'' +
                ", empHandset='" + empHandset + '\'' +
                ", empInformation='" + empInformation + '\'' +
                ", deptOrEmp='" + deptOrEmp + '\'' +
                ", schId='" + schId + '\'' +
                ", schName='" + schName + '\'' +
                '}';
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getLeaderId() {
        return leaderId;
    }

    public void setLeaderId(String leaderId) {
        this.leaderId = leaderId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getToEmployeeId() {
        return toEmployeeId;
    }

    public void setToEmployeeId(String toEmployeeId) {
        this.toEmployeeId = toEmployeeId;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getEmpHandset() {
        return empHandset;
    }

    public void setEmpHandset(String empHandset) {
        this.empHandset = empHandset;
    }

    public String getEmpInformation() {
        return empInformation;
    }

    public void setEmpInformation(String empInformation) {
        this.empInformation = empInformation;
    }

    public String getDeptOrEmp() {
        return deptOrEmp;
    }

    public void setDeptOrEmp(String deptOrEmp) {
        this.deptOrEmp = deptOrEmp;
    }

    public String getSchId() {
        return schId;
    }

    public void setSchId(String schId) {
        this.schId = schId;
    }

    public String getSchName() {
        return schName;
    }

    public void setSchName(String schName) {
        this.schName = schName;
    }

    /**
     * There are twelve positional Strings here, with several ids next to each other. Swapping
     * deptId and parentId, or employeeId and toEmployeeId, compiles and goes unnoticed, so
     * argument order must match this signature. There is no empty constructor.
     */
    public CustomerBranchBean(String deptId, String leaderId, String deptName, String parentId, String employeeId, String toEmployeeId, String empName, String empHandset, String empInformation, String deptOrEmp, String schId, String schName) {
        this.deptId = deptId;
        this.leaderId = leaderId;
        this.deptName = deptName;
        this.parentId = parentId;
        this.employeeId = employeeId;
        this.toEmployeeId = toEmployeeId;
        this.empName = empName;
        this.empHandset = empHandset;
        this.empInformation = empInformation;
        this.deptOrEmp = deptOrEmp;
        this.schId = schId;
        this.schName = schName;
    }
}
