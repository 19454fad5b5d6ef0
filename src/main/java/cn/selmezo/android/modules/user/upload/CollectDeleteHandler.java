/*
 * Applies the result of deleting a collection on the main thread: message 1 means success and
 * message 2 carries the failure. On success it removes the fragment's selectedBean from the list
 * and switches to the empty placeholder when nothing remains. It then deletes the matching local
 * rows by user id, type and collectId, and shows a toast.
 */
package cn.selmezo.android.modules.user.upload;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.selmezo.android.R;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.user.entity.CollectBean;
import cn.selmezo.android.modules.user.utils.ToastUtil;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CollectDeleteHandler extends Handler {
	final CollectArticleFragment fragment;

	CollectDeleteHandler(CollectArticleFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Only the selected bean object is removed. When none is selected, the list is left as
			// it is but the database cleanup still runs.
			if (fragment.selectedBean != null) {
				fragment.items.remove(fragment.selectedBean);
				fragment.adapter.notifyDataSetChanged();
				// Once the last row is gone, the placeholder adapter replaces the list adapter and
				// further scroll loading is switched off.
				if (fragment.items.size() == 0) {
					fragment.listView.setAdapter(fragment.placeholderAdapter);
					fragment.placeholderAdapter
							.setImageResId(R.drawable.xiaoshang_jing);
					fragment.placeholderAdapter.setText("您还没有收藏文章");
					fragment.placeholderAdapter.setListener(null);
					fragment.placeholderAdapter.notifyDataSetChanged();
					fragment.refreshView.setHasMoreData(false);
					fragment.refreshView.setScrollLoadEnabled(false);
				}
			}
			if (fragment.dao != null) {
				try {
					// Queries by all three fields, then deletes every matching row. A SQL error is
					// only printed, and the success toast still shows.
					Map<String, Object> fieldValues = new HashMap<String, Object>();
					fieldValues.put("userId", AppPreferences.getUserId());
					fieldValues.put("type", fragment.type);
					fieldValues.put("collectId", fragment.collectId);
					List<CollectBean> toDeleteBeans = fragment.dao
							.queryForFieldValues(fieldValues);
					fragment.dao.delete(toDeleteBeans);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			Toast.makeText(fragment.getActivity(), "删除成功",
					Toast.LENGTH_LONG).show();
			
			break;
		case 2:
			if (msg.obj != null && msg.obj instanceof Exception) {
				Exception e = (Exception) msg.obj;
				String error = e.getMessage();
				// A network exception shows the network toast. Any other exception shows "删除失败".
				if (error != null && error.contains("net is not Active")) {
					ToastUtil.show(fragment.getActivity(), "网络连接失败，请检查您的网络");
				} else {
					Toast.makeText(fragment.getActivity(), "删除失败", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(fragment.getActivity(), "删除失败", Toast.LENGTH_LONG).show();
			}
			break;
		}

		// Runs after every message, including unknown codes, so that a new delete can start.
		fragment.deleting = false;
	}
}
