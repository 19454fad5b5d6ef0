/*
 * Handles the result of deleting a collected project on the UI thread. Message 1 removes
 * fragment.collectBean from the shown list, switches to an empty-state adapter if nothing is left,
 * deletes matching local database rows and shows a success toast. Message 2 gives failure
 * feedback. Every message, whatever its code, clears fragment.pendingFlag at the end.
 */
package cn.selmezo.android.modules.user.upload;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.selmezo.android.R;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.user.utils.ToastUtil;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MyCollectDeleteHandler extends Handler {
    final MyCollectProjectFragment fragment;

    MyCollectDeleteHandler(MyCollectProjectFragment targetFragment) {
        fragment = targetFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2: // 删除失败
                Exception e;
                // If obj is not an Exception, a generic failure toast is shown and the switch
                // exits early.
                if ((msg.obj != null) && (msg.obj instanceof Exception)) {
                    e = (Exception) msg.obj;
                } else {
                    Toast.makeText(fragment.getActivity(), "删除失败", Toast.LENGTH_LONG).show();
                    break;
                }
                // A toast appears only for exceptions whose message contains that network phrase;
                // any other exception ends without user feedback.
                if ((e.getMessage() != null) && (e.getMessage().contains("net is not Active"))) {
                    ToastUtil.showToast(fragment.getActivity(), "网络连接失败，请检查您的网络");
                }
                break;
            case 1:
                // collectBean is the item being removed. If it is null, the list is left alone,
                // but the database cleanup and the success toast still run.
                if (fragment.collectBean != null) {
                    fragment.displayList.remove(fragment.collectBean);
                    fragment.projectAdapter.notifyDataSetChanged();

                    // Once the last item is gone, the empty-state adapter takes over and load-more
                    // is turned off, so scrolling cannot start another fetch.
                    if (fragment.displayList.size() == 0) {
                        fragment.listView.setAdapter(fragment.loadingAdapter);
                        fragment.loadingAdapter.setImageResId(R.drawable.xiaoshang_jing);
                        fragment.loadingAdapter.setText("您还没有收藏项目");
                        fragment.loadingAdapter.setListener(null);
                        fragment.loadingAdapter.notifyDataSetChanged();
                        fragment.refreshListView.setHasMoreData(false);
                        fragment.refreshListView.setScrollLoadEnabled(false);
                    }
                }

                if (fragment.dao != null) {
                    try {
                        // Rows are matched on all three values at once: user id, collectId from
                        // extraLabel and type from extraText. Every match is deleted. A
                        // SQLException is only printed, so the success toast still shows.
                        Map map = new HashMap();
                        map.put("userId", AppPreferences.getUserId());
                        map.put("collectId", fragment.extraLabel);
                        map.put("type", fragment.extraText);
                        List list = fragment.dao.queryForFieldValues(map);
                        fragment.dao.delete(list);
                    } catch (SQLException e1) {
                        e1.printStackTrace();
                    }
                }
                Toast.makeText(fragment.getActivity(), "删除成功", Toast.LENGTH_LONG).show();
                break;
        }
        // Cleared after the switch for every outcome, including unknown codes, so another delete
        // can begin.
        fragment.pendingFlag = false;
    }
}
