// Stand-in for the Tencent IM SDK v2 (not served here): a one-to-one (C2C) conversation.
// The manager keeps its own mutable records and hands out copies.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    String userID;
    String showName;
    String faceUrl;
    V2TIMMessage lastMessage;
    int unreadCount;

    V2TIMConversation(String userID, String showName, String faceUrl, V2TIMMessage lastMessage, int unreadCount) {
        this.userID = userID;
        this.showName = showName;
        this.faceUrl = faceUrl;
        this.lastMessage = lastMessage;
        this.unreadCount = unreadCount;
    }

    V2TIMConversation copy() {
        return new V2TIMConversation(userID, showName, faceUrl, lastMessage, unreadCount);
    }

    long sortTime() {
        return lastMessage == null ? 0 : lastMessage.getTimestamp();
    }

    public String getConversationID() {
        return "c2c_" + userID;
    }

    public String getUserID() {
        return userID;
    }

    public String getShowName() {
        return showName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
