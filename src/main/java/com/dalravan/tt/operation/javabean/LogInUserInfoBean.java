package com.dalravan.tt.operation.javabean;

/**
 * The logged-in user as BcUtils.getUserInfo() builds it from the login preferences (no-arg
 * constructor plus setters).
 */
public class LogInUserInfoBean {

    private String userId;
    private String username;
    private String employeeId;
    private String employeeName;
    private String deptId;
    private String avatar;
    private String position;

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

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
