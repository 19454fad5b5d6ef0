/*
 * Sends a collect or cancel-collect request for the detail activity's project off the main thread
 * and reports the outcome to the activity's loadHandler. When isCollect is true, it posts the
 * project's fields plus the current user id and nickname. When it is false, it posts only the
 * stored collecteId. Only a respondcode of "1" counts as success; success sends what=1 with
 * isCollect in obj, and any other result sends what=2.
 */
package cn.selmezo.android.modules.project;

import android.os.Message;

import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.useraction.UserActionTracker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennolio.bal.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

class ProjectCollectTask implements Runnable {

    /**
     * Chooses between collecting (true) and cancelling (false). It is also the value reported back
     * in obj on success.
     */
    private final boolean isCollect;

    final ProjectDetailActivity activity;

    ProjectCollectTask(ProjectDetailActivity activity, boolean isCollect) {
        this.activity = activity;
        this.isCollect = isCollect;
    }

    @Override
    public void run() {
        JSONObject oJsonObject = null;
        String respondCode = "";
        try {
            String d = null;
            Map<String, String> map = new HashMap<>();
            if (isCollect) {
                map.put("projectid", activity.projectDetail.getPrjectid());
                map.put("products", activity.projectDetail.getProducts());
                map.put("investment_amount", activity.projectDetail.getInvestment_amount());
                map.put("projectname", activity.projectDetail.getProjectname());
                map.put("projectimage", activity.projectDetail.getProjectlogo());
                map.put("project_category", activity.projectDetail.getProject_category());
                map.put("uid", AppPreferences.getUserId());
                map.put("username", AppPreferences.getNickname());
                map.put("state", "true");
                d = HttpUtil.post("http://api.projects.example/app_api/api/v1/collect", map);
            } else {
                map.put("", activity.projectDetail.getCollecteId());
                d = HttpUtil.post("http://api.projects.example/app_api/api/v1/collect/cancel", map);
            }
            oJsonObject = JSON.parseObject(d);
            respondCode = oJsonObject.getString("respondcode");
        } catch (Exception e) {
            e.printStackTrace();
            // The exception travels in obj so the receiver can inspect it.
            Message msg = Message.obtain();
            msg.what = 2;
            msg.obj = e;
            activity.loadHandler.sendMessage(msg);
        }
        // Success requires respondcode to be exactly "1". A missing code (null) or any other value
        // goes to the what=2 branch.
        if (null != respondCode && "1".equals(respondCode)) {
            if (isCollect) {
                // Stores the collect id that the server returned, because a later cancel posts
                // getCollecteId() to identify this collect.
                activity.projectDetail.setCollecteId(oJsonObject
                        .getString("collecteId"));
                UserActionTracker.track(activity.getApplicationContext(), "",  activity.projectDetail.getPrjectid());
            }
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = isCollect;
            activity.loadHandler.sendMessage(msg);
        } else {
            activity.loadHandler.sendEmptyMessage(2);
        }
    }
}
