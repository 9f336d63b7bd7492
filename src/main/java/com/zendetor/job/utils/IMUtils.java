/*
 * Connects the app to the Tencent IM SDK. login signs the user in and, once that succeeds,
 * registers one shared conversation listener that reposts every new or changed conversation list
 * as an IMConversationEvent on LiveEventBus. The list and delete calls pass straight through to
 * the SDK's conversation manager with the caller's callback, and isKefu checks an id against the
 * app config. Screens that observe IMConversationEvent receive nothing until a login has
 * succeeded.
 */
package com.zendetor.job.utils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.LoginBean;
import com.zendetor.job.bean.event.IMConversationEvent;

import java.util.List;

/**
 * The app's IM: login, the conversation list, and the conversation events it posts.
 */
public class IMUtils {
    /**
     * Each getConversationList call asks for at most this many conversations, starting from the
     * nextSeq the caller passes.
     */
    private static final int PAGE_SIZE = 20;

    private static final V2TIMConversationListener LISTENER = new V2TIMConversationListener() {
        @Override
        public void onNewConversation(List<V2TIMConversation> conversationList) {
            LiveEventBus.get(IMConversationEvent.class).post(new IMConversationEvent(IMConversationEvent.TYPE_NEW, conversationList));
        }

        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            LiveEventBus.get(IMConversationEvent.class).post(new IMConversationEvent(IMConversationEvent.TYPE_CHANGED, conversationList));
        }
    };

    /** Logs the user in to the IM and listens to their conversations. */
    public static void login(LoginBean loginBean) {
        V2TIMManager.getInstance().login(loginBean.getIm_user_id(), loginBean.getToken(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // Removing before adding keeps exactly one registration when login succeeds more
                // than once in the same process, so each change is posted once.
                V2TIMManager.getConversationManager().removeConversationListener(LISTENER);
                V2TIMManager.getConversationManager().addConversationListener(LISTENER);
            }

            @Override
            public void onError(int code, String desc) {
                // On failure only a log line is written and no listener is added.
                LogUtils.v("IM login failed: " + code + " " + desc);
            }
        });
    }

    public static void getConversationList(int nextSeq, V2TIMValueCallback<V2TIMConversationResult> callback) {
        V2TIMManager.getConversationManager().getConversationList(nextSeq, PAGE_SIZE, callback);
    }

    public static void deleteConversation(String conversationId, V2TIMCallback callback) {
        V2TIMManager.getConversationManager().deleteConversation(conversationId, callback);
    }

    /** Whether the user is one of the platform's customer-service accounts (settings). */
    public static boolean isKefu(String userId) {
        // The id list is read from the config held by SystemConst on every call, so there is no
        // cached copy here.
        return SystemConst.getConfig().getKefu_user_ids().contains(userId);
    }
}
