/*
 * Builds the JSON parameter string for a project request from ids, referer and control type, with
 * the sender taken from the stored XMPP name and "os" fixed to "android".
 */
package cn.selmezo.android.modules.project.util;

public class ProjectJsonBuilder {

    public static String buildProjectParams(String idCt, String idCpinfo, String vPageId, String controlType, String projectId, String projectName) {
        // A null projectName omits both projectId and projectName, so projectId is ignored in that
        // case. Only vPageId and projectName go through ChatData2JsonUtil.escapeJson. The other
        // values must already be JSON-safe.
        if (projectName == null) {
            return "{\"idCt\":\"" + idCt + "\",\"idCpinfo\":\"" + idCpinfo
                    + "\",\"referer\":\"" + ChatData2JsonUtil.escapeJson(vPageId)
                    + "\",\"os\":\"android\",\"control_type\":\"" + controlType
                    + "\",\"from\":\"" + cn.selmezo.android.common.session.AppPreferences.getXmppName() + "\"}";
        } else {
            return "{\"idCt\":\"" + idCt + "\",\"idCpinfo\":\"" + idCpinfo
                    + "\",\"referer\":\"" + ChatData2JsonUtil.escapeJson(vPageId)
                    + "\",\"os\":\"android\",\"control_type\":\"" + controlType
                    + "\",\"from\":\"" + cn.selmezo.android.common.session.AppPreferences.getXmppName()
                    + "\",\"projectId\":\"" + projectId
                    + "\",\"projectName\":\"" + ChatData2JsonUtil.escapeJson(projectName) + "\"}";
        }
    }
}
