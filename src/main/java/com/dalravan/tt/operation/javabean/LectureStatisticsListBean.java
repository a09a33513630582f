/*
 * Carries one row of the lecture statistics table as eighteen String values fixed by the
 * constructor. The id and name pairs say whose row it is, and the counts give this week's, old and
 * total effective attendance and transaction customers, with transactionRatio and groupType
 * completing the row. Nothing is parsed or checked, so a count may hold any text or null, and
 * callers convert it themselves.
 */
package com.dalravan.tt.operation.javabean;

/**
 * One row of the lecture statistics table (city, school, group or person). Built in code from the
 * parsed map; all values stay text. groupType "1" means the row can be opened further.
 */
public class LectureStatisticsListBean {

    private String index;
    private String employeeId;
    private String employeeName;
    private String schoolId;
    private String schoolName;
    private String cityId;
    private String cityName;
    private String groupId;
    private String groupName;
    /**
     * The week's invitation count; unlike attendance and transactions it has no old or total
     * counterpart.
     */
    private String theWeekInvitationCount;
    /**
     * The total is stored as given, not summed from the week and old values, so nothing here keeps
     * the three consistent.
     */
    private String theWeekEffectiveAttendance;
    private String theOldEffectiveAttendance;
    private String totalEffectiveAttendance;
    private String theWeekTransactionCustomers;
    private String theOldTransactionCustomers;
    private String totalTransactionCustomers;
    /**
     * Stored as text exactly as supplied; no division of transactions by attendance happens in
     * this class.
     */
    private String transactionRatio;
    private String groupType;

    /**
     * Eighteen String parameters in a fixed order; a swapped pair still compiles.
     */
    public LectureStatisticsListBean(String index, String employeeId, String employeeName, String schoolId, String schoolName, String cityId, String cityName, String groupId, String groupName, String theWeekInvitationCount, String theWeekEffectiveAttendance, String theOldEffectiveAttendance, String totalEffectiveAttendance, String theWeekTransactionCustomers, String theOldTransactionCustomers, String totalTransactionCustomers, String transactionRatio, String groupType) {
        // Each argument goes to the field of the same name in parameter order; for example the
        // tenth argument becomes theWeekInvitationCount.
        this.index = index;
        this.employeeId = employeeId;
        this.employeeName = employeeName;
        this.schoolId = schoolId;
        this.schoolName = schoolName;
        this.cityId = cityId;
        this.cityName = cityName;
        this.groupId = groupId;
        this.groupName = groupName;
        this.theWeekInvitationCount = theWeekInvitationCount;
        this.theWeekEffectiveAttendance = theWeekEffectiveAttendance;
        this.theOldEffectiveAttendance = theOldEffectiveAttendance;
        this.totalEffectiveAttendance = totalEffectiveAttendance;
        this.theWeekTransactionCustomers = theWeekTransactionCustomers;
        this.theOldTransactionCustomers = theOldTransactionCustomers;
        this.totalTransactionCustomers = totalTransactionCustomers;
        this.transactionRatio = transactionRatio;
        this.groupType = groupType;
    }

    /**
     * Getters return the stored reference unchanged, so a null passed to the constructor comes
     * back as null.
     */
    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getTheWeekInvitationCount() {
        return theWeekInvitationCount;
    }

    public String getTheWeekEffectiveAttendance() {
        return theWeekEffectiveAttendance;
    }

    public String getTheOldEffectiveAttendance() {
        return theOldEffectiveAttendance;
    }

    public String getTotalEffectiveAttendance() {
        return totalEffectiveAttendance;
    }

    public String getTheWeekTransactionCustomers() {
        return theWeekTransactionCustomers;
    }

    public String getTheOldTransactionCustomers() {
        return theOldTransactionCustomers;
    }

    public String getTotalTransactionCustomers() {
        return totalTransactionCustomers;
    }

    public String getTransactionRatio() {
        return transactionRatio;
    }

    public String getGroupType() {
        return groupType;
    }
}
