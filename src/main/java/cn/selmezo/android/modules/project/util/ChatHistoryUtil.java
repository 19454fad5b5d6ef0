/*
 * Builds the JSON object strings stored as chat history and reads back the saved record for a user
 * or channel. Each builder ends its object with "}," so records can be appended one after another.
 * buildMessageJson falls back to the saved record, through loadChatBean, for any field the caller
 * leaves empty. Files live at ChatFileUtil.basePath plus AudioChatHelper.buildLocalFileName(id).
 */
package cn.selmezo.android.modules.project.util;

import cn.selmezo.android.modules.project.entity.ChatlocalBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;

public class ChatHistoryUtil {

    /**
     * Never returns null. A missing file yields a fresh, unfilled bean.
     */
    private static ChatlocalBean loadChatBean(String uid) {
        AudioChatHelper helper = new AudioChatHelper();
        File f = new File(ChatFileUtil.basePath + helper.buildLocalFileName(uid));
        ChatlocalBean cl = new ChatlocalBean();
        if (ChatFileUtil.exists(f)) {
            String str = ChatFileUtil.readFile(ChatFileUtil.basePath
                    + helper.buildLocalFileName(uid));
            // Drops the final character, the trailing comma after the object, before parsing. An
            // empty file makes substring throw.
            JSONObject obj = JSON.parseObject(str.substring(0, str.length() - 1));
            cl = new ChatlocalBean();
            cl.setName(obj.getString("name"));
            cl.setTime(obj.getString("time"));
            cl.setContent(obj.getString("content"));
            cl.setHeardicon(obj.getString("heardicon"));
            cl.setChannel_id(obj.getString("channel_id"));
            cl.setIdCt(obj.getString("idCt"));
            cl.setProject_id(obj.getString("project_id"));
            cl.setVpage(obj.getString("vpage"));
            cl.setProject_from(obj.getString("project_from"));
        }
        return cl;
    }

    /**
     * For example, with channels a, b and c where only a and c have saved files, this returns
     * "a,c,". With none, it returns "". The trailing comma is kept.
     */
    public static String getSavedChannelIds() {
        String temp = "";
        AudioChatHelper helper = new AudioChatHelper();
        for (int i = 0; i < Const.channel_id.size(); i++) {
            if (ChatFileUtil.exists(new File(
                    ChatFileUtil.basePath + helper.buildLocalFileName(Const.channel_id.get(i))))) {
                temp += Const.channel_id.get(i);
                temp = temp + ",";
            }
        }
        return temp;
    }

    /**
     * type and seconds are written as strings. The trailing comma lets records be concatenated.
     */
    public static String buildSelfMessage(String name, String time, String content, int type, float seconds) {
        return "{\"name\":\"" + escapeJson(name) + "\",\"time\":\"" + time
                + "\",\"content\":\"" + escapeJson(content) + "\",\"type\":\"" + type + "" +
                "\",\"from\":\"me\",\"voice_seconds\":\"" + seconds + "\"},";
    }

    /**
     * Lets fastjson quote and escape the string, then strips the surrounding quotes. For example,
     * say "hi" becomes say \"hi\". Null stays null, and concatenation then writes "null".
     */
    private static String escapeJson(String s) {
        if (s == null) {
            return null;
        }
        String quoted = JSON.toJSONString(s);
        return quoted.substring(1, quoted.length() - 1);
    }

    public static String buildWorkerMessage(String name, String time, String content, int type, float seconds, String heard) {
        return "{\"name\":\"" + escapeJson(name) + "\",\"time\":\"" + time
                + "\",\"content\":\"" + escapeJson(content) + "\",\"type\":\"" + type + "" +
                "\",\"from\":\"worker\",\"voice_seconds\":\"" + seconds + "\",\"heardicon\":\"" + escapeJson(heard) + "\"},";
    }

    /**
     * name, heard, vpage, projectId and projectFrom must be non-null, since each is compared with
     * equals(""). info may be null only when vpage is "", because the fallback fills it from the
     * saved record.
     */
    public static String buildMessageJson(String name, String time, String content,
                                          String heard, cn.selmezo.android.modules.project.entity.BaseStringBean info,
                                          String vpage, String projectId, String projectFrom, String uid) {
        // Fallback happens only when vpage is empty. Then each empty argument is replaced by the
        // value saved for uid.
        if (vpage.equals("")) {
            ChatlocalBean cl = loadChatBean(uid);
            if (cl != null) {
                if (name.equals("")) {
                    name = cl.getName();
                }
                if (heard.equals("")) {
                    heard = cl.getHeardicon();
                }
                if (info == null) {
                    info = new cn.selmezo.android.modules.project.entity.BaseStringBean();
                    info.setChannelId(cl.getChannel_id());
                    // Both uid and idCt come from the saved idCt.
                    info.setUid(cl.getIdCt());
                    info.setIdCt(cl.getIdCt());
                    info.setUserName(cl.getName());
                }
                if (vpage.equals("")) {
                    vpage = cl.getVpage();
                }
                if (projectId.equals("")) {
                    projectId = cl.getProject_id();
                }
                if (projectFrom.equals("")) {
                    projectFrom = cl.getProject_from();
                }
            }
        }

        String json = "{\"name\":\"" + escapeJson(name) + "\",\"time\":\"" + time
                + "\",\"content\":\"" + escapeJson(content) + "\",\"heardicon\":\""
                + heard + "\",\"channel_id\":\"" + info.getChannelId()
                + "\",\"uid\":\"" + info.getUid() + "\",\"idCt\":\""
                + info.getIdCt() + "\",\"username\":\""
                + info.getUserName() + "\",\"vpage\":\""
                + vpage + "\",\"project_id\":\""
                + projectId + "\",\"project_from\":\""
                + projectFrom + "\"},";
        return json;
    }
}
