/*
 * Fetches keyword suggestions in the background and fills the activity's suggestList on the main
 * thread. The request URL-encodes the activity's keyword field as UTF-8 and does not read the
 * execute arguments.
 */
package cn.selmezo.android.modules.project;

import android.os.AsyncTask;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.fennolio.bal.util.HttpUtil;

class ProjectSearchSuggestTask extends AsyncTask<String, Integer, String> {

    final ProjectSearchActivity activity;

    ProjectSearchSuggestTask(ProjectSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... receiver) {
        // Any failure leaves this as an empty string, which onPostExecute skips, so the current
        // suggestions stay as they are.
        String returnData = "";
        try {
            returnData = HttpUtil.get("http://api.projects.example/app_api/api/v1/lianxiang/list?str="
                    + java.net.URLEncoder.encode(activity.keyword, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return returnData;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (null != result && !"".equals(result.trim())) {
            // 解析并操作数据
            JSONArray array;
            try {
                array = JSON.parseArray(result);
            } catch (Exception e) {
                e.printStackTrace();
                // JSON that fails to parse returns before the clear, so the old suggestions stay
                // on screen.
                return;
            }
            activity.suggestList.clear();
            if (null != array && array.size() > 0) {
                activity.suggestListView.setVisibility(View.VISIBLE);
                for (int i = 0; i < array.size(); i++) {
                    // Each element must be an object with a "value" field. For example,
                    // [{"value":"tea"},{"value":"team"}] makes the list tea, team and shows the
                    // list view.
                    activity.suggestList.add(array.getJSONObject(i).getString(
                            "value"));
                }
            } else {
                // A parsed empty or null array hides the list view after the list has already been
                // cleared.
                activity.suggestListView.setVisibility(View.GONE);
            }
            // The adapter is notified for both the filled and the emptied list.
            activity.suggestAdapter.notifyDataSetChanged();
        }
    }
}
