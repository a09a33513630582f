/*
 * Holds one day of a customer's follow-up records: the weekday and the date as text, plus that
 * day's records. The nested OperateRecords type holds each record's time, title, body and employee
 * name, and toString on both types prints every field.
 */
package com.dalravan.tt.operation.javabean;

import java.util.ArrayList;
import java.util.List;

/**
 * One day of a customer's follow-up records (operaterecord/getRecord). Filled by Gson, so the field
 * names are the JSON keys.
 */
public class CusRecordBean {

    private String classWeek;
    private String classDate;
    /**
     * Starts as an empty list, so a bean whose records are never set returns an empty list rather
     * than null.
     */
    private List<OperateRecords> operateRecords = new ArrayList<>();

    @Override
    public String toString() {
        // The list's own toString calls OperateRecords.toString for each record, so each record's
        // fields are printed nested inside the brackets.
        return "CusRecordBean{" +
                "classWeek='" + classWeek + '\'' +
                ", classDate='" + classDate + '\'' +
                ", operateRecords=" + operateRecords +
                '}';
    }

    public String getClassWeek() {
        return classWeek;
    }

    public String getClassDate() {
        return classDate;
    }

    public List<OperateRecords> getOperateRecords() {
        return operateRecords;
    }

    /**
     * One follow-up record of that day.
     */
    public static class OperateRecords {

        private String recordTime;
        private String recordTitle;
        private String recordBody;
        private String empName;

        @Override
        public String toString() {
            return "OperateRecords{" +
                    "recordTime='" + recordTime + '\'' +
                    ", recordTitle='" + recordTitle + '\'' +
                    ", recordBody='" + recordBody + '\'' +
                    ", empName='" + empName + '\'' +
                    '}';
        }

        public String getRecordTime() {
            return recordTime;
        }

        public String getRecordTitle() {
            return recordTitle;
        }

        public String getRecordBody() {
            return recordBody;
        }

        public String getEmpName() {
            return empName;
        }
    }
}
