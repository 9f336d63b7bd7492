/*
 * Carries a batch of IM conversations with a type code telling receivers whether they are new or
 * changed. Both fields are public and not final, so a receiver reads them directly.
 */
package com.zendetor.job.bean.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;
import com.tencent.imsdk.v2.V2TIMConversation;

import java.util.List;

/**
 * Posted on LiveEventBus when the IM reports conversations: type 1001 new, 1002 changed.
 */
public class IMConversationEvent implements LiveEvent {
    public static final int TYPE_NEW = 1001;
    public static final int TYPE_CHANGED = 1002;

    public int type;
    public List<V2TIMConversation> conversationList;

    public IMConversationEvent(int type, List<V2TIMConversation> conversationList) {
        this.type = type;
        this.conversationList = conversationList;
    }
}
