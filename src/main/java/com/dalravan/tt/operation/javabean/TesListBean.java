/*
 * Holds seven String values as a mutable record that can be built empty and filled through setters
 * or built in one call from all seven. Values such as coursedata, coursetime and num stay as text;
 * nothing here parses, validates or trims them.
 */
package com.dalravan.tt.operation.javabean;

public class TesListBean {

    private String code;
    private String school;
    private String cla;
    private String teacher;
    private String coursedata;
    private String coursetime;
    private String num;

    /**
     * Joins all seven fields in declaration order with single quotes around each value; a null
     * field prints as 'null'.
     */
    @Override
    public String toString() {
        return "TesListBean{" +
                "code='" + code + '\'' +
                ", school='" + school + '\'' +
                ", cla='" + cla + '\'' +
                ", teacher='" + teacher + '\'' +
                ", coursedata='" + coursedata + '\'' +
                ", coursetime='" + coursetime + '\'' +
                ", num='" + num + '\'' +
                '}';
    }

    /**
     * Every field starts null here, so a getter called before its setter returns null.
     */
    public TesListBean() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getCla() {
        return cla;
    }

    public void setCla(String cla) {
        this.cla = cla;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getCoursedata() {
        return coursedata;
    }

    public void setCoursedata(String coursedata) {
        this.coursedata = coursedata;
    }

    public String getCoursetime() {
        return coursetime;
    }

    public void setCoursetime(String coursetime) {
        this.coursetime = coursetime;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * Assigns the parameters in the order code, school, cla, teacher, coursedata, coursetime, num;
     * as all are Strings, a misordered call still compiles.
     */
    public TesListBean(String code, String school, String cla, String teacher, String coursedata, String coursetime, String num) {
        this.code = code;
        this.school = school;
        this.cla = cla;
        this.teacher = teacher;
        this.coursedata = coursedata;
        this.coursetime = coursetime;
        this.num = num;
    }
}
