/*
 * Holds one statistics row keyed by city, school and employee: a personnel count plus totals,
 * per-capita figures and averages for invoice quantity and doubleFee, all as Strings. The all-args
 * constructor fills every field at once, and the setters change them one at a time. The bean does
 * no arithmetic, so per-capita and average figures are stored exactly as the caller passes them.
 * They are never recomputed from personnelNum or the totals.
 */
package com.dalravan.tt.operation.javabean;

/**
 * Declaring the thirteen-parameter constructor below removes Java's default constructor, so there
 * is no empty one. Every instance must be built with all thirteen values supplied.
 */
public class AmentStatisticsBean {
    private String cityId;
    private String cityName;
    private String schoolId;
    private String schoolName;

    private String employeeId;
    private String employeeName;

    /**
     * The count and the figures below are Strings, not numbers, so nothing here parses, rounds or
     * range-checks them. Null, an empty string or text such as "3.50" is kept exactly as given,
     * and code that compares or sums them has to parse first.
     */
    private String personnelNum;
    private String invoiceQuantity;
    private String perCapitaInvoiceQuantity;
    /**
     * No link between these fields is enforced. For example, with invoiceQuantity "10" and
     * personnelNum "4", the per-capita and average fields still hold whatever was set, not "2.5".
     */
    private String averageInvoiceQuantity;
    private String doubleFee;
    private String perCapitaDoubleFee;
    private String averageDoubleFee;

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and a null field prints as 'null'. In logs, an
        // unset field therefore looks the same as one set to the text null.
        return "AmentStatisticsBean{" +
                "cityId='" + cityId + '\'' +
                ", cityName='" + cityName + '\'' +
                ", schoolId='" + schoolId + '\'' +
                ", schoolName='" + schoolName + '\'' +
                ", employeeId='" + employeeId + '\'' +
                ", employeeName='" + employeeName + '\'' +
                ", personnelNum='" + personnelNum + '\'' +
                ", invoiceQuantity='" + invoiceQuantity + '\'' +
                ", perCapitaInvoiceQuantity='" + perCapitaInvoiceQuantity + '\'' +
                ", averageInvoiceQuantity='" + averageInvoiceQuantity + '\'' +
                ", doubleFee='" + doubleFee + '\'' +
                ", perCapitaDoubleFee='" + perCapitaDoubleFee + '\'' +
                ", averageDoubleFee='" + averageDoubleFee + '\'' +
                '}';
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getPersonnelNum() {
        return personnelNum;
    }

    public void setPersonnelNum(String personnelNum) {
        this.personnelNum = personnelNum;
    }

    public String getInvoiceQuantity() {
        return invoiceQuantity;
    }

    public void setInvoiceQuantity(String invoiceQuantity) {
        this.invoiceQuantity = invoiceQuantity;
    }

    public String getPerCapitaInvoiceQuantity() {
        return perCapitaInvoiceQuantity;
    }

    public void setPerCapitaInvoiceQuantity(String perCapitaInvoiceQuantity) {
        this.perCapitaInvoiceQuantity = perCapitaInvoiceQuantity;
    }

    public String getAverageInvoiceQuantity() {
        return averageInvoiceQuantity;
    }

    public void setAverageInvoiceQuantity(String averageInvoiceQuantity) {
        this.averageInvoiceQuantity = averageInvoiceQuantity;
    }

    public String getDoubleFee() {
        return doubleFee;
    }

    public void setDoubleFee(String doubleFee) {
        this.doubleFee = doubleFee;
    }

    public String getPerCapitaDoubleFee() {
        return perCapitaDoubleFee;
    }

    public void setPerCapitaDoubleFee(String perCapitaDoubleFee) {
        this.perCapitaDoubleFee = perCapitaDoubleFee;
    }

    public String getAverageDoubleFee() {
        return averageDoubleFee;
    }

    public void setAverageDoubleFee(String averageDoubleFee) {
        this.averageDoubleFee = averageDoubleFee;
    }

    /**
     * All thirteen parameters are positional Strings. Swapping two of them, for example
     * invoiceQuantity and doubleFee, compiles without error and silently stores the values in the
     * wrong fields, so the call order must follow this list.
     */
    public AmentStatisticsBean(String cityId, String cityName, String schoolId, String schoolName, String employeeId, String employeeName, String personnelNum, String invoiceQuantity, String perCapitaInvoiceQuantity, String averageInvoiceQuantity, String doubleFee, String perCapitaDoubleFee, String averageDoubleFee) {
        this.cityId = cityId;
        this.cityName = cityName;
        this.schoolId = schoolId;
        this.schoolName = schoolName;
        this.employeeId = employeeId;
        this.employeeName = employeeName;
        this.personnelNum = personnelNum;
        this.invoiceQuantity = invoiceQuantity;
        this.perCapitaInvoiceQuantity = perCapitaInvoiceQuantity;
        this.averageInvoiceQuantity = averageInvoiceQuantity;
        this.doubleFee = doubleFee;
        this.perCapitaDoubleFee = perCapitaDoubleFee;
        this.averageDoubleFee = averageDoubleFee;
    }
}
