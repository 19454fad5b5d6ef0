/*
 * Applies the result of a collect delete on the thread whose looper this handler was created with.
 * Message what 1 removes the item from the list and from the local database, and what 2 reports a
 * failure. It reads selectedBean, dao, lastStatus and lastTitle from CollectProjectFragment. After
 * every message, handled or not, it resets noMoreData to false.
 */
package cn.selmezo.android.modules.user.upload;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.selmezo.android.R;
import cn.selmezo.android.common.list.PlaceholderCallback;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.user.utils.ToastUtil;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class DeleteCollectHandler extends Handler
{
    final CollectProjectFragment host;


    DeleteCollectHandler(CollectProjectFragment host)
    {
        this.host = host;
    }

    public void handleMessage(Message msg)
    {
        switch (msg.what) {

            case 1:

                //删除listview中的item
                if (host.selectedBean != null) {

                    host.pageItems.remove(host.selectedBean);
                    host.emptyAdapter.notifyDataSetChanged();

                    // When the last item goes, the list switches to loadingAdapter as an
                    // empty-state placeholder with no callback, and loading more is turned off.
                    if (host.pageItems.size() == 0) {

                        host.listView.setAdapter(host.loadingAdapter);
                        host.loadingAdapter.setImageResId(R.drawable.xiaoshang_jing);
                        host.loadingAdapter.setText("暂无审核结果");
                        host.loadingAdapter.setListener((PlaceholderCallback) null);
                        host.loadingAdapter.notifyDataSetChanged();
                        host.refreshView.setHasMoreData(false);
                        host.refreshView.setScrollLoadEnabled(false);
                    }
                }

                //删除本地数据库中的数据
                if (host.dao != null) {

                    try {

                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("userId", AppPreferences.getUserId());
                        map.put("collectId", host.lastStatus);
                        map.put("type", host.lastTitle);
                        // queryForFieldValues returns rows whose columns equal every map entry, so
                        // only rows for this user with that collectId and type are deleted.
                        List datas = host.dao.queryForFieldValues(map);
                        host.dao.delete(datas);
                    }
                    catch (SQLException e) {

                        // A database error is only logged; the success toast below still shows.
                        e.printStackTrace();
                    }
                }

                Toast.makeText(host.getActivity(), "删除成功", Toast.LENGTH_LONG).show();
                break;

            case 2:

                //删除失败
                if (msg.obj != null && msg.obj instanceof Exception) {

                    Exception e = (Exception)msg.obj;
                    // An exception whose message lacks the network text produces no toast at all.
                    if (e.getMessage() != null && e.getMessage().contains("net is not Active")) {

                        ToastUtil.show(host.getActivity(), "网络连接失败，请检查您的网络");
                    }
                }
                else {

                    // Only a failure message without an object reaches this generic failure toast.
                    Toast.makeText(host.getActivity(), "删除失败", Toast.LENGTH_LONG).show();
                }
                break;
        }

        host.noMoreData = false;
    }
}
