package com.dalravan.tt.operation.javabean;

import java.util.ArrayList;
import java.util.List;

/**
 * One lecture session's attendance (operatebooking/lecturePresentStatistics). timeType is one of
 * "未开始", "进行中", "已结束". Filled by Gson, so the field names are the JSON keys.
 */
public class LectureBean {

    private String session;
    private String scheduledToArrives;
    private String schName;
    private String timeType;
    private List<RealityArrives> realityArrives = new ArrayList<>();
    private List<PredictArrives> predictArrives = new ArrayList<>();

    public String getSession() {
        return session;
    }

    public String getScheduledToArrives() {
        return scheduledToArrives;
    }

    public String getSchName() {
        return schName;
    }

    public String getTimeType() {
        return timeType;
    }

    public List<RealityArrives> getRealityArrives() {
        return realityArrives;
    }

    public List<PredictArrives> getPredictArrives() {
        return predictArrives;
    }

    /**
     * A parent who has arrived.
     */
    public static class RealityArrives {

        private String parentName;
        private String parentNameBz;
        private String parentPhone;
        private String parentPhoneBz;

        public String getParentName() {
            return parentName;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }

        public String getParentNameBz() {
            return parentNameBz;
        }

        public void setParentNameBz(String parentNameBz) {
            this.parentNameBz = parentNameBz;
        }

        public String getParentPhone() {
            return parentPhone;
        }

        public String getParentPhoneBz() {
            return parentPhoneBz;
        }
    }

    /**
     * A parent who is booked but has not arrived: the same fields as an arrived one.
     */
    public static class PredictArrives extends RealityArrives {
    }
}
