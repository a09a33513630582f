/*
 * Holds one message-list entry as six Strings: a type id and type name, a short content string, a
 * send time, an unread count and an icon value. They are set through the only constructor or the
 * setters, and toString prints all six.
 */
package com.dalravan.tt.operation.javabean;

public class MessageListBean {
    private String messageTypeId;
    private String messageType;
    private String simpleContent;
    private String newSendTime;
    /**
     * notReadCount is a String, so code that needs a number must parse it. "0", an empty string
     * and null are all stored as given.
     */
    private String notReadCount;
    private String icon;

    @Override
    public String toString() {
        return "MessageListBean{" +
                "messageTypeId='" + messageTypeId + '\'' +
                ", messageType='" + messageType + '\'' +
                ", simpleContent='" + simpleContent + '\'' +
                ", newSendTime='" + newSendTime + '\'' +
                ", notReadCount='" + notReadCount + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }

    public String getMessageTypeId() {
        return messageTypeId;
    }

    public void setMessageTypeId(String messageTypeId) {
        this.messageTypeId = messageTypeId;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getSimpleContent() {
        return simpleContent;
    }

    public void setSimpleContent(String simpleContent) {
        this.simpleContent = simpleContent;
    }

    public String getNewSendTime() {
        return newSendTime;
    }

    public void setNewSendTime(String newSendTime) {
        this.newSendTime = newSendTime;
    }

    public String getNotReadCount() {
        return notReadCount;
    }

    public void setNotReadCount(String notReadCount) {
        this.notReadCount = notReadCount;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * There is no empty constructor, so each entry needs all six values in this order. A swap
     * between two adjacent Strings, such as messageTypeId and messageType, still compiles.
     */
    public MessageListBean(String messageTypeId, String messageType, String simpleContent, String newSendTime, String notReadCount, String icon) {
        this.messageTypeId = messageTypeId;
        this.messageType = messageType;
        this.simpleContent = simpleContent;
        this.newSendTime = newSendTime;
        this.notReadCount = notReadCount;
        this.icon = icon;
    }
}
