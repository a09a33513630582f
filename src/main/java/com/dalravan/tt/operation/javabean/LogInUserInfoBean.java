/*
 * Holds the logged-in user's ids, names, department, avatar and position as text. With no setters
 * and no constructor, its fields are filled only by reflection such as Gson's and otherwise stay
 * null.
 */
package com.dalravan.tt.operation.javabean;

/**
 * The logged-in user as BcUtils.getUserInfo() builds it from the login preferences (through Gson).
 */
public class LogInUserInfoBean {

    private String userId;
    private String username;
    private String employeeId;
    private String employeeName;
    private String deptId;
    private String avatar;
    private String position;

    /**
     * Prints all seven fields in declaration order, with unset ones shown as the text null, for
     * example userId='null'.
     */
    @Override
    public String toString() {
        return "LogInUserInfoBean{" +
                "userId='" + userId + '\'' +
                ", username='" + username + '\'' +
                ", employeeId='" + employeeId + '\'' +
                ", employeeName='" + employeeName + '\'' +
                ", deptId='" + deptId + '\'' +
                ", avatar='" + avatar + '\'' +
                ", position='" + position + '\'' +
                '}';
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPosition() {
        return position;
    }
}
