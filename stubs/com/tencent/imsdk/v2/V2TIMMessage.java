// Stand-in for the Tencent IM SDK v2 (not served here): an immutable message (id, epoch-second
// timestamp, optional text element).
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    private final String msgID;
    private final long timestamp;
    private final V2TIMTextElem textElem;

    /** text == null makes a non-text message (getTextElem() returns null). */
    V2TIMMessage(String msgID, long timestamp, String text) {
        this.msgID = msgID;
        this.timestamp = timestamp;
        this.textElem = text == null ? null : new V2TIMTextElem(text);
    }

    public String getMsgID() {
        return msgID;
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }
}
