/*
 * Reads settings.json at most once per process, lazily and under the class lock, into two static
 * fields that getConfig and getDict return. Dictionary lookups turn codes into names and give ""
 * when a name is missing. The login is stored as a JSON string under one key in private
 * preferences and is parsed anew on each read.
 */
package com.zendetor.job.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.DictBean;
import com.zendetor.job.bean.LoginBean;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Serves the app's settings and dictionaries (assets/settings.json) and keeps the login
 * (SharedPreferences).
 */
public class SystemConst {
    private static final String PREFS = "system_const";
    private static final String KEY_LOGIN = "login";
    private static final Gson GSON = new Gson();

    private static ConfigBean sConfig;
    private static DictBean sDict;

    /**
     * Mirrors the top level of settings.json, which has a "config" object and a "dict" object.
     */
    private static class Settings {
        ConfigBean config;
        DictBean dict;
    }

    private static synchronized void loadSettings() {
        // sConfig doubles as the loaded flag. If the file has no "config", it stays null and the
        // file is parsed again on every later call.
        if (sConfig != null) {
            return;
        }
        // Try-with-resources closes the reader whether parsing succeeds or fails.
        try (Reader reader = new InputStreamReader(Utils.getApp().getAssets().open("settings.json"), StandardCharsets.UTF_8)) {
            Settings settings = GSON.fromJson(reader, Settings.class);
            sConfig = settings.config;
            sDict = settings.dict;
        } catch (Exception e) {
            // Any read or parse failure becomes an unchecked exception, so getConfig and getDict
            // throw instead of returning half-loaded values.
            throw new IllegalStateException("assets/settings.json unreadable", e);
        }
    }

    public static ConfigBean getConfig() {
        loadSettings();
        return sConfig;
    }

    public static DictBean getDict() {
        loadSettings();
        return sDict;
    }

    /** The name of a region code, "" when the code is unknown. */
    public static String getResumeRegionName(int region) {
        // The int is looked up as a string key, so region 110000 reads the "110000" entry.
        return name(getDict().getREGION_LIST(), String.valueOf(region));
    }

    /** The name of the first of the comma-separated company label codes that has one, else "". */
    public static String getLabel(String labels) {
        // For "3, 7" the codes tried are "3" and then "7". If 3 has no name and 7 does, the result
        // is 7's name.
        for (String code : labels.split(",")) {
            String name = name(getDict().getcOMPANY_LABEL_LIST(), code.trim());
            if (!name.isEmpty()) {
                return name;
            }
        }
        return "";
    }

    private static String name(JsonObject dict, String code) {
        // A null dictionary and a missing code both give "".
        JsonElement element = dict == null ? null : dict.get(code);
        return element == null ? "" : element.getAsString();
    }

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The kept login, or null when logged out. */
    public static LoginBean getLoginBean() {
        String json = prefs().getString(KEY_LOGIN, null);
        // Every call returns a new object, so changes to it are not stored until setLoginBean is
        // called.
        return json == null ? null : GSON.fromJson(json, LoginBean.class);
    }

    public static void setLoginBean(LoginBean loginBean) {
        // Passing null removes the key, after which getLoginBean returns null. apply updates
        // memory at once and writes to disk later.
        prefs().edit().putString(KEY_LOGIN, loginBean == null ? null : GSON.toJson(loginBean)).apply();
    }
}
