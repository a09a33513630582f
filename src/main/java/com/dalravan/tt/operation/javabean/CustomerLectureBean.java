/*
 * Represents one lecture entry as four Strings: an id, a date, a diff and a sign value. It can be
 * built empty and filled with setters, or built in one call with all four values.
 */
package com.dalravan.tt.operation.javabean;

public class CustomerLectureBean {
    private String lectureId;
    private String lectureDate;
    private String diff;
    private String sign;

    /**
     * After this constructor every field is null until a setter runs. Getters return null and
     * toString prints each field as 'null'.
     */
    public CustomerLectureBean() {
    }

    @Override
    public String toString() {
        return "CustomerLectureBean{" +
                "lectureId='" + lectureId + '\'' +
                ", lectureDate='" + lectureDate + '\'' +
                ", diff='" + diff + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }

    public String getLectureId() {
        return lectureId;
    }

    public void setLectureId(String lectureId) {
        this.lectureId = lectureId;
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

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * The four Strings are positional, so lectureId and lectureDate must not be swapped.
     */
    public CustomerLectureBean(String lectureId, String lectureDate, String diff, String sign) {
        this.lectureId = lectureId;
        this.lectureDate = lectureDate;
        this.diff = diff;
        this.sign = sign;
    }
}
