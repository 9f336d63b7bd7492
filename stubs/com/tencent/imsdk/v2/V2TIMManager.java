// Stand-in for the Tencent IM SDK v2 (not served here; the real SDK is native code talking to
// Tencent's cloud): login state of an in-memory IM. Callbacks arrive on the main looper.
package com.tencent.imsdk.v2;

public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static volatile String loginUser;

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    /** Makes userID the current user (the signature is not checked). */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        loginUser = userID;
        V2TIMConversationManager.post(callback::onSuccess);
    }

    /** The logged-in user's ID, or null when nobody is logged in. */
    public String getLoginUser() {
        return loginUser;
    }

    static void clearLogin() {
        loginUser = null;
    }
}
