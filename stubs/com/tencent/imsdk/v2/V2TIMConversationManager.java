// Stand-in for the Tencent IM SDK v2 (not served here; the real SDK is native code talking to
// Tencent's cloud): an in-memory conversation store per user, seeded from a JSON file (system
// property "im.data", default stubs/data/im.json relative to the working directory).
// Callbacks and listener notifications are posted to the main looper.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMConversationManager {
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;

    static final Object LOCK = new Object();
    /** user ID -> (peer user ID -> conversation); null until first use or after a reset. */
    private static Map<String, Map<String, V2TIMConversation>> data;
    private static final List<V2TIMConversationListener> listeners = new CopyOnWriteArrayList<>();
    /** Bumped by a reset so callbacks posted before it are dropped. */
    private static volatile int generation;

    V2TIMConversationManager() {
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        listeners.remove(listener);
    }

    /** A page of the logged-in user's conversations, newest last message first. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null) {
            post(() -> callback.onError(ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        V2TIMConversationResult result;
        synchronized (LOCK) {
            List<V2TIMConversation> sorted = new ArrayList<>(conversationsOf(user).values());
            sorted.sort(Comparator.comparingLong(V2TIMConversation::sortTime).reversed()
                    .thenComparing(V2TIMConversation::getConversationID));
            int size = sorted.size();
            int from = (int) Math.min(nextSeq, size);
            int to = (int) Math.min((long) from + count, size);
            List<V2TIMConversation> page = new ArrayList<>();
            for (V2TIMConversation conversation : sorted.subList(from, to)) {
                page.add(conversation.copy());
            }
            result = new V2TIMConversationResult(Math.max(to, nextSeq), to >= size, page);
        }
        post(() -> callback.onSuccess(result));
    }

    /** Removes the conversation ("c2c_" + peer user ID) for the logged-in user. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null) {
            post(() -> callback.onError(ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        boolean removed;
        synchronized (LOCK) {
            removed = conversationsOf(user).values()
                    .removeIf(c -> c.getConversationID().equals(conversationID));
        }
        if (removed) {
            post(callback::onSuccess);
        } else {
            post(() -> callback.onError(ERR_INVALID_PARAMETERS, "conversation not found: " + conversationID));
        }
    }

    // ---- package-private store, also used by IMHost ----

    /** The live (mutable) conversations of a user; call while holding LOCK. */
    static Map<String, V2TIMConversation> conversationsOf(String user) {
        if (data == null) {
            data = loadSeed();
        }
        return data.computeIfAbsent(user, u -> new LinkedHashMap<>());
    }

    static void notifyNew(V2TIMConversation snapshot) {
        post(() -> {
            for (V2TIMConversationListener listener : listeners) {
                listener.onNewConversation(new ArrayList<>(List.of(snapshot)));
            }
        });
    }

    static void notifyChanged(V2TIMConversation snapshot) {
        post(() -> {
            for (V2TIMConversationListener listener : listeners) {
                listener.onConversationChanged(new ArrayList<>(List.of(snapshot)));
            }
        });
    }

    /** Drops the state (the seed is reloaded on next use), the listeners and pending callbacks. */
    static void resetAll() {
        synchronized (LOCK) {
            data = null;
            generation++;
            listeners.clear();
        }
    }

    static void post(Runnable runnable) {
        int postedIn = generation;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (postedIn == generation) {
                runnable.run();
            }
        });
    }

    private static Map<String, Map<String, V2TIMConversation>> loadSeed() {
        String path = System.getProperty("im.data", "stubs/data/im.json");
        Map<String, Map<String, V2TIMConversation>> seed = new HashMap<>();
        try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> user : root.entrySet()) {
                Map<String, V2TIMConversation> conversations = new LinkedHashMap<>();
                for (JsonElement element : user.getValue().getAsJsonArray()) {
                    JsonObject c = element.getAsJsonObject();
                    String peer = c.get("userID").getAsString();
                    V2TIMMessage last = null;
                    if (c.has("lastMessage") && c.get("lastMessage").isJsonObject()) {
                        JsonObject m = c.getAsJsonObject("lastMessage");
                        last = new V2TIMMessage(
                                m.get("msgID").getAsString(),
                                m.get("timestamp").getAsLong(),
                                m.has("text") && !m.get("text").isJsonNull() ? m.get("text").getAsString() : null);
                    }
                    conversations.put(peer, new V2TIMConversation(peer,
                            str(c, "showName"), str(c, "faceUrl"), last,
                            c.has("unreadCount") ? c.get("unreadCount").getAsInt() : 0));
                }
                seed.put(user.getKey(), conversations);
            }
        } catch (IOException e) {
            throw new IllegalStateException("IM stand-in: cannot read seed data " + path, e);
        }
        return seed;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
