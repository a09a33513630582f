package com.dalravan.tt.operation.javabean;

/**
 * One message of a message type: title, send time, HTML body and type id ("31" visit, "32" lecture,
 * "33" expiry, "34" renewal). Filled by Gson, so the field names are the JSON keys.
 */
public class MessageInfoBean {

    private String messageTitle;
    private String sendTime;
    private String messageBody;
    private String messageTypeId;

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public String getMessageTypeId() {
        return messageTypeId;
    }
}
