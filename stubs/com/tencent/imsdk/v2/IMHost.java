// Host-side entry of the in-memory stand-in for the Tencent IM SDK v2 (not served here). The real
// SDK has no such class: it lets a run or a test play another user (send the logged-in user a
// message) and reset the IM to its seed. Notifications are posted to the main looper.
package com.tencent.imsdk.v2;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class IMHost {
    private static final AtomicLong messageCounter = new AtomicLong();

    private IMHost() {
    }

    /**
     * fromUserID sends the logged-in user a text message: a new conversation (unread 1, listeners'
     * onNewConversation) or an update of the existing one (last message, unread + 1, listeners'
     * onConversationChanged).
     */
    public static void receiveTextMessage(String fromUserID, String showName, String faceUrl, String text) {
        String user = requireLogin();
        V2TIMMessage message = new V2TIMMessage(
                "host_" + messageCounter.incrementAndGet() + "_" + System.nanoTime(),
                System.currentTimeMillis() / 1000, text);
        V2TIMConversation snapshot;
        boolean created;
        synchronized (V2TIMConversationManager.LOCK) {
            Map<String, V2TIMConversation> conversations = V2TIMConversationManager.conversationsOf(user);
            V2TIMConversation conversation = conversations.get(fromUserID);
            created = conversation == null;
            if (created) {
                conversation = new V2TIMConversation(fromUserID, showName, faceUrl, message, 1);
                conversations.put(fromUserID, conversation);
            } else {
                conversation.lastMessage = message;
                conversation.unreadCount++;
            }
            snapshot = conversation.copy();
        }
        if (created) {
            V2TIMConversationManager.notifyNew(snapshot);
        } else {
            V2TIMConversationManager.notifyChanged(snapshot);
        }
    }

    /**
     * Notifies onConversationChanged for the conversation with fromUserID with its last message
     * unchanged, as the real SDK does when only the unread count changes.
     */
    public static void receiveSameMessageAgain(String fromUserID) {
        String user = requireLogin();
        V2TIMConversation snapshot;
        synchronized (V2TIMConversationManager.LOCK) {
            V2TIMConversation conversation = V2TIMConversationManager.conversationsOf(user).get(fromUserID);
            if (conversation == null) {
                throw new IllegalArgumentException("no conversation with " + fromUserID + " for " + user);
            }
            snapshot = conversation.copy();
        }
        V2TIMConversationManager.notifyChanged(snapshot);
    }

    /** Reloads the seed data, logs out and drops listeners and callbacks not yet delivered. */
    public static void reset() {
        V2TIMConversationManager.resetAll();
        V2TIMManager.clearLogin();
    }

    private static String requireLogin() {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null) {
            throw new IllegalStateException("IMHost: nobody is logged in");
        }
        return user;
    }
}
