/*
 * Holds one row per employee and school: an id, a weekly invitation count and two attendance
 * figures, all as Strings. There is an empty constructor for filling the row through setters and a
 * seven-argument one for setting everything at once. toString prints every field.
 */
package com.dalravan.tt.operation.javabean;

public class LectureTeamBean {
    /**
     * id is separate from employeeId, and the bean never relates or checks the two.
     */
    private String id;
    private String employeeId;
    private String employeeName;
    private String schoolName;
    /**
     * The count and the two attendance values are Strings, so no arithmetic or range check happens
     * here. theWeekEffectiveAttendance may exceed theWeekInvitationCount, or be empty, and is
     * still stored.
     */
    private String theWeekInvitationCount;
    private String theWeekEffectiveAttendance;
    private String theOldEffectiveAttendance;

    /**
     * Fields start null after this constructor. Until they are set, getters return null and
     * toString shows 'null'.
     */
    public LectureTeamBean() {
    }

    @Override
    public String toString() {
        return "LectureTeamBean{" +
                "id='" + id + '\'' +
                ", employeeId='" + employeeId + '\'' +
                ", employeeName='" + employeeName + '\'' +
                ", schoolName='" + schoolName + '\'' +
                ", theWeekInvitationCount='" + theWeekInvitationCount + '\'' +
                ", theWeekEffectiveAttendance='" + theWeekEffectiveAttendance + '\'' +
                ", theOldEffectiveAttendance='" + theOldEffectiveAttendance + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getTheWeekInvitationCount() {
        return theWeekInvitationCount;
    }

    public void setTheWeekInvitationCount(String theWeekInvitationCount) {
        this.theWeekInvitationCount = theWeekInvitationCount;
    }

    public String getTheWeekEffectiveAttendance() {
        return theWeekEffectiveAttendance;
    }

    public void setTheWeekEffectiveAttendance(String theWeekEffectiveAttendance) {
        this.theWeekEffectiveAttendance = theWeekEffectiveAttendance;
    }

    public String getTheOldEffectiveAttendance() {
        return theOldEffectiveAttendance;
    }

    public void setTheOldEffectiveAttendance(String theOldEffectiveAttendance) {
        this.theOldEffectiveAttendance = theOldEffectiveAttendance;
    }

    /**
     * These are seven positional Strings, with the three figures side by side. Swapping any two of
     * them compiles and goes unnoticed.
     */
    public LectureTeamBean(String id, String employeeId, String employeeName, String schoolName, String theWeekInvitationCount, String theWeekEffectiveAttendance, String theOldEffectiveAttendance) {
        this.id = id;
        this.employeeId = employeeId;
        this.employeeName = employeeName;
        this.schoolName = schoolName;
        this.theWeekInvitationCount = theWeekInvitationCount;
        this.theWeekEffectiveAttendance = theWeekEffectiveAttendance;
        this.theOldEffectiveAttendance = theOldEffectiveAttendance;
    }
}
