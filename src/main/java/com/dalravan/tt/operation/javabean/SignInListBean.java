/*
 * Carries four String values with a getter and setter each, built either empty or from all four at
 * once; diff and lectureDate are kept as text and nothing here parses or checks them.
 */
package com.dalravan.tt.operation.javabean;

public class SignInListBean {

    private String lectureId;
    private String schoolId;
    private String lectureDate;
    private String diff;

    /**
     * Prints the four fields in declaration order, quoting each value, so a null shows as 'null'.
     */
    @Override
    public String toString() {
        return "SignInListBean{" +
                "lectureId='" + lectureId + '\'' +
                ", schoolId='" + schoolId + '\'' +
                ", lectureDate='" + lectureDate + '\'' +
                ", diff='" + diff + '\'' +
                '}';
    }

    public String getLectureId() {
        return lectureId;
    }

    public void setLectureId(String lectureId) {
        this.lectureId = lectureId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getLectureDate() {
        return lectureDate;
    }

    public void setLectureDate(String lectureDate) {
        this.lectureDate = lectureDate;
    }

    public String getDiff() {
        return diff;
    }

    public void setDiff(String diff) {
        this.diff = diff;
    }

    /**
     * All four parameters are Strings, so their order (lectureId, schoolId, lectureDate, diff) is
     * the only thing that keeps values in the right fields.
     */
    public SignInListBean(String lectureId, String schoolId, String lectureDate, String diff) {

        this.lectureId = lectureId;
        this.schoolId = schoolId;
        this.lectureDate = lectureDate;
        this.diff = diff;
    }

    public SignInListBean() {
    }
}
