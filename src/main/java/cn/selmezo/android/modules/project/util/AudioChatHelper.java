/*
 * Groups small helpers for the audio chat screens: timestamps, voice tags, local history file
 * names, upload payloads, keyboard control and parsing audio upload replies. It also holds the
 * AdminCallback that loadAdminAsync's background task reports through.
 */
package cn.selmezo.android.modules.project.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AudioChatHelper {
    AdminCallback callback;
    /**
     * Public and mutable, so callers can read or replace it.
     */
    public String defaultCpId = "20891";

    @SuppressLint("SimpleDateFormat")
    public String getCurrentTime() {
        // A new formatter is made per call, so concurrent callers share no formatter state.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(new Date());
    }

    public String formatVoiceTag(float seconds, String url) {
        // For example, 3.5 seconds and url "u" give "[audio duration=3.5]u[/audio]".
        return "[audio duration=" + seconds + "]" + url + "[/audio]";
    }

    public String buildLocalFileName(String tag) {
        // A null or empty user id falls back to "visitor".
        String name = cn.selmezo.android.common.session.AppPreferences.getUserId() == null ? "" : cn.selmezo.android.common.session.AppPreferences.getUserId();
        if (name.equals("")) name = "visitor";
        // For example, user "42" with tag "" gives "42.txt", and with tag "7" gives "427.txt". No
        // separator is inserted.
        return tag.equals("") ? name + ".txt" : name + tag + ".txt";
    }

    public String buildUploadPayload(String cpid, String adminId, String channel, String imgdata, String imgheard, String type) {
        // Values are inserted as they are, so each must already be JSON-safe.
        return "[{\"id_cpinfo\":\"" + cpid +
                "\",\"id_admin\":\"" + adminId +
                "\",\"id_group\":\"" + channel +
                "\",\"imgdata\":\"" + imgdata +
                "\",\"imgheard\":\"" + imgheard +
                "\",\"type\":\"" + type + "\"}]";
    }

    public void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void setCallback(AdminCallback cb) {
        this.callback = cb;
    }

    public void loadAdminAsync(String adminName, String cpId) {
        // Each call starts its own thread, and the result arrives only through the callback set
        // beforehand.
        new Thread(new AdminLookupTask(this, cpId, adminName)).start();
    }

    public String parseAudioUrl(String jsonStr) {
        JSONObject dataJson = JSON.parseObject(jsonStr);
        // The "data" field holds a JSON string, so it is parsed a second time. The literal "mp3"
        // is then appended to its url.
        JSONObject inner = JSON.parseObject(dataJson.getString("data"));
        return inner.getString("url") + "mp3";
    }

    public void showKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // 2 is InputMethodManager.SHOW_FORCED.
        imm.showSoftInput(view, 2);
    }
}
