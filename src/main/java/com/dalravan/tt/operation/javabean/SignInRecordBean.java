/*
 * Holds ten String values for one record, plus a nested type pairing demoTypeId with demoTypeName.
 * The outer class can be built only through its ten-argument constructor, and unlike the other
 * classes here it does not override toString, so printing it gives Object's class-name-and-hash
 * form. The nested class is an inner (non-static) class, so each of its instances must be created
 * through an existing SignInRecordBean, for example record.new SignInRecordClassTypeBean(id,
 * name).
 */
package com.dalravan.tt.operation.javabean;

public class SignInRecordBean {

    private String id;
    private String sessionId;
    private String childName;
    private String childNameBZ;
    private String signAge;
    private String employeeId;
    private String employeeName;
    private String signTime;
    private String demoId;
    private String demoTypeName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public String getChildNameBZ() {
        return childNameBZ;
    }

    public void setChildNameBZ(String childNameBZ) {
        this.childNameBZ = childNameBZ;
    }

    public String getSignAge() {
        return signAge;
    }

    public void setSignAge(String signAge) {
        this.signAge = signAge;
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

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getDemoId() {
        return demoId;
    }

    public void setDemoId(String demoId) {
        this.demoId = demoId;
    }

    public String getDemoTypeName() {
        return demoTypeName;
    }

    public void setDemoTypeName(String demoTypeName) {
        this.demoTypeName = demoTypeName;
    }

    /**
     * The sole constructor: every field must be supplied, in the same order as the declarations,
     * and null is stored as is.
     */
    public SignInRecordBean(String id, String sessionId, String childName, String childNameBZ, String signAge, String employeeId, String employeeName, String signTime, String demoId, String demoTypeName) {

        this.id = id;
        this.sessionId = sessionId;
        this.childName = childName;
        this.childNameBZ = childNameBZ;
        this.signAge = signAge;
        this.employeeId = employeeId;
        this.employeeName = employeeName;
        this.signTime = signTime;
        this.demoId = demoId;
        this.demoTypeName = demoTypeName;
    }

    /**
     * Being non-static, every instance keeps a hidden reference to the SignInRecordBean it was
     * created from, and cannot be constructed without one.
     */
    public class SignInRecordClassTypeBean {

        private String demoTypeId;
        /**
         * Shares its name with the outer demoTypeName field and hides it inside this class;
         * this.demoTypeName below means this field, while the outer value needs
         * SignInRecordBean.this.demoTypeName.
         */
        private String demoTypeName;

        @Override
        public String toString() {
            return "SignInRecordClassTypeBean{" +
                    "demoTypeId='" + demoTypeId + '\'' +
                    ", demoTypeName='" + demoTypeName + '\'' +
                    '}';
        }

        public String getDemoTypeId() {
            return demoTypeId;
        }

        public void setDemoTypeId(String demoTypeId) {
            this.demoTypeId = demoTypeId;
        }

        public String getDemoTypeName() {
            return demoTypeName;
        }

        public void setDemoTypeName(String demoTypeName) {
            this.demoTypeName = demoTypeName;
        }

        /**
         * Takes both values at once; there is no empty constructor, so a fresh instance holds
         * whatever the caller passed, null included.
         */
        public SignInRecordClassTypeBean(String demoTypeId, String demoTypeName) {

            this.demoTypeId = demoTypeId;
            this.demoTypeName = demoTypeName;
        }
    }
}
