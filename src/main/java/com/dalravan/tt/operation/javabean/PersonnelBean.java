/*
 * Holds eight String values as a plain mutable record, with a getter and setter for each, a
 * no-argument constructor for filling field by field and an all-arguments constructor for building
 * in one call. Nothing is checked or converted: every setter and the constructor store whatever
 * reference they get, null included, and toString prints each field.
 */
package com.dalravan.tt.operation.javabean;

public class PersonnelBean {

    private String schId;
    private String schName;
    private String toEmployeeId;
    private String empName;
    private String empHandset;
    private String empInformation;
    private String deptId;
    private String deptName;

    /**
     * Builds a single-line form listing all eight fields in declaration order, each wrapped in
     * single quotes; a null field shows as the text null inside the quotes, for example
     * empName='null', so an unset field and a field holding the word null look the same here.
     */
    @Override
    public String toString() {
        return "PersonnelBean{" +
                "schId='" + schId + '\'' +
                ", schName='" + schName + '\'' +
                ", toEmployeeId='" + toEmployeeId + '\'' +
                ", empName='" + empName + '\'' +
                ", empHandset='" + empHandset + '\'' +
                ", empInformation='" + empInformation + '\'' +
                ", deptId='" + deptId + '\'' +
                ", deptName='" + deptName + '\'' +
                '}';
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

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    /**
     * Argument order matches the field order, and since all eight are Strings the compiler cannot
     * catch two swapped arguments, such as empName and empHandset.
     */
    public PersonnelBean(String schId, String schName, String toEmployeeId, String empName, String empHandset, String empInformation, String deptId, String deptName) {

        this.schId = schId;
        this.schName = schName;
        this.toEmployeeId = toEmployeeId;
        this.empName = empName;
        this.empHandset = empHandset;
        this.empInformation = empInformation;
        this.deptId = deptId;
        this.deptName = deptName;
    }

    /**
     * Leaves every field null until its setter is called.
     */
    public PersonnelBean() {
    }
}
