/*
 * Applies load results to ActivityAreaActivity on the UI thread, chosen by message code. Codes 272
 * and 273 copy the fetched items into the displayed records, and code 0 reports a failure. The
 * refreshing flag, set by the pull listener, decides whether records are replaced (pull-down) or
 * extended (pull-up). Every message, including an unknown code, ends both pull animations and
 * clears dataLoaded, which lets the retry placeholder start another load.
 */
package cn.selmezo.android.modules.discover.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.selmezo.android.R;
import cn.selmezo.android.common.list.PlaceholderCallback;

import java.lang.ref.WeakReference;

/**
 * 加载结果处理
 */
class ActivityAreaHandler extends Handler {
	
	/**
	 * Weak, so a pending message does not keep a closed activity alive; messages that arrive after
	 * it is collected are dropped.
	 */
	WeakReference activityRef;
	
	ActivityAreaHandler(ActivityAreaActivity activity) {
		activityRef = new WeakReference(activity);
	}
	
	public void handleMessage(android.os.Message msg) {
		final ActivityAreaActivity activity = 
				(ActivityAreaActivity)activityRef.get();
		
		if (null != activity) {
			// Static flag shared across instances; it is cleared here and set back to true only in
			// the failure branch.
			ActivityAreaActivity.initialized = false;
			
			activity.updateLastUpdated(activity.listView);
			switch (msg.what) {
			case 272: {
				if (!activity.refreshing) {
					activity.records.clear();
					
					activity.records.addAll(activity.items);
					activity.refreshableView.setAdapter(activity.adapter);
					activity.adapter.notifyDataSetChanged();
				} else {
					activity.listView.setHasMoreData(false);
					activity.listView.setScrollLoadEnabled(false);
					
					// With nothing fetched and nothing shown, the empty placeholder replaces the
					// list adapter.
					if (activity.items.size() > 0 || activity.records.size() > 0) {
						activity.records.addAll(activity.items);
						activity.adapter.notifyDataSetChanged();
					} else {
						activity.refreshableView.setAdapter(activity.loadingAdapter);
						activity.loadingAdapter.setImageResId(R.drawable.xiaoshang_jing);
						activity.loadingAdapter.setText("");
						activity.loadingAdapter.setListener((PlaceholderCallback) null);
						activity.loadingAdapter.notifyDataSetChanged();
						
					}
				}
				
				// Code 272 leaves scroll loading disabled whichever branch ran above.
				activity.listView.setHasMoreData(false);
				activity.listView.setScrollLoadEnabled(false);
			}
				break;

			case 0: {
				if (null != msg.obj && msg.obj instanceof Exception) {
					Exception ex = (Exception) msg.obj;
					
					if (null != ex.getMessage()) {
						if (ex.getMessage().contains("net is not Active")) {
							Toast.makeText(activity,
									"", Toast.LENGTH_LONG).show();
						}
					}
				} else {
					Toast.makeText(activity,
							"", Toast.LENGTH_LONG)
							.show();
				}
				
				// The error placeholder appears only when no records are shown; existing rows stay
				// visible.
				if (activity.records.size() == 0) {
					activity.refreshableView.setAdapter(activity.loadingAdapter);
					activity.loadingAdapter.setImageResId(R.drawable.xiaoshang_ku);
					activity.loadingAdapter.setText("出错啦，点我重试");
					activity.loadingAdapter.notifyDataSetChanged();
					
					activity.listView.setHasMoreData(false);
					activity.listView.setScrollLoadEnabled(false);
				}
				
				ActivityAreaActivity.initialized = true;
				break;
			}

			case 273: {
				if (!activity.refreshing) {
					activity.records.clear();
					
					activity.refreshableView.setAdapter(activity.adapter);
					activity.adapter.notifyDataSetChanged();
					
					activity.records.addAll(activity.items);
				} else {
					// A non-empty load-more page keeps scroll loading on; an empty one switches to
					// the empty placeholder.
					if (activity.items.size() > 0) {
						activity.records.addAll(activity.items);
						
						activity.adapter.notifyDataSetChanged();
					
						activity.listView.setHasMoreData(true);
						activity.listView.setScrollLoadEnabled(true);
					} else {
						activity.refreshableView.setAdapter(activity.loadingAdapter);
						activity.loadingAdapter.setImageResId(R.drawable.xiaoshang_jing);
						activity.loadingAdapter.setText("");
						activity.loadingAdapter.setListener((PlaceholderCallback) null);
						activity.loadingAdapter.notifyDataSetChanged();
						
						activity.listView.setHasMoreData(false);
						activity.listView.setScrollLoadEnabled(false);
					}
				}
				
				// Only code 273 advances the page counter.
				activity.page ++;
				break;
			}

			default:
				break;
			}
			
			activity.listView.onPullDownRefreshComplete();
			activity.listView.onPullUpRefreshComplete();
			
			activity.dataLoaded = false;
		}
	};
}
