/*
 * Applies the result of a RecommendLoadThread request to the recommend list. It runs on the thread
 * that created the handler, which is the one running RecommendFragment.initList. The worker stores
 * a page in fetchedList and sends one of three codes. handleMessage then merges that page into
 * dataList, switches between the real adapter and the placeholder adapter, turns scroll loading on
 * or off, and advances pageIndex. It then ends both refresh indicators and clears requesting, so
 * the next loadData call can start a new thread.
 */
package cn.selmezo.android.modules.recommend;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.selmezo.android.R;

import java.lang.ref.WeakReference;

class MessageHandler extends Handler {
    /**
     * Held weakly so that a pending message does not keep a finished fragment alive; once the
     * fragment is collected, get() returns null and the message is dropped.
     */
    WeakReference fragmentRef;

    MessageHandler(RecommendFragment fragment) {
        fragmentRef = new WeakReference(fragment);
    }

    /** 加载失败. */
    public final static int LOAD_FAILD = 0;
    /**
     * A page shorter than pageSize is taken as the last page, so loading stops afterwards.
     */
    public final static int LOAD_SUCCESS_HASNO_DATA = 272;
    /**
     * A full page means more may follow, so scroll loading stays on and pageIndex advances.
     */
    public final static int LOAD_SUCCESS_HAS_DATA = 273;

    @Override
    public void handleMessage(Message msg) {
        RecommendFragment fragment = (RecommendFragment) fragmentRef.get();
        if (null != fragment) {
            RecommendFragment.loading = false;
            fragment.updateRefreshTime(fragment.refreshListView);
            switch (msg.what) {
                case LOAD_FAILD:
                    // When an exception is attached, a toast appears only if its message mentions
                    // an inactive network. A failure message with no exception object always gets
                    // a toast.
                    if (null != msg.obj
                            && (msg.obj instanceof Exception)) {
                        Exception e = (Exception) msg.obj;
                        if (null != e.getMessage()
                                && e.getMessage()
                                .contains("net is not Active")) {
                            Toast.makeText(fragment.getContextSafe(),
                                    "",
                                    Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(fragment.getContextSafe(),
                                "",
                                Toast.LENGTH_LONG)
                                .show();
                    }
                    // The error placeholder replaces the list only when nothing is shown yet. Rows
                    // already on screen stay, and scroll loading is left as it was.
                    if (fragment.dataList.size() == 0) {
                        fragment.listView.setAdapter(fragment.loadingAdapter);
                        fragment.loadingAdapter.setImageResId(R.drawable.xiaoshang_ku);
                        fragment.loadingAdapter.setText("出错啦，点我重试");
                        fragment.loadingAdapter.notifyDataSetChanged();
                        fragment.refreshListView.setHasMoreData(false);
                        fragment.refreshListView.setScrollLoadEnabled(false);
                    }
                    RecommendFragment.loading = true;
                    break;
                case LOAD_SUCCESS_HASNO_DATA:
                    // A refresh replaces the list and a load-more appends to it. An empty refresh
                    // result shows the placeholder with its callback removed, so tapping it does
                    // not retry.
                    if (!fragment.loadingMore) {
                        fragment.dataList.clear();
                        if (fragment.fetchedList.size() > 0) {
                            fragment.dataList.addAll(fragment.fetchedList);
                            fragment.listView.setAdapter(fragment.adapter);
                            fragment.adapter.notifyDataSetChanged();
                        } else {
                            fragment.listView.setAdapter(fragment.loadingAdapter);
                            fragment.loadingAdapter.setImageResId(R.drawable.xiaoshang_jing);
                            fragment.loadingAdapter.setText("");
                            fragment.loadingAdapter.setListener(null);
                            fragment.loadingAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (fragment.fetchedList.size() > 0) {
                            fragment.dataList.addAll(fragment.fetchedList);
                            fragment.adapter.notifyDataSetChanged();
                        }
                    }
                    // Both sub-cases end paging, because a short page is treated as the last one.
                    fragment.refreshListView.setHasMoreData(false);
                    fragment.refreshListView.setScrollLoadEnabled(false);
                    break;
                case LOAD_SUCCESS_HAS_DATA:

                    fragment.updateRefreshTime(fragment.refreshListView);
                    if (!fragment.loadingMore) {
                        fragment.dataList.clear();
                        fragment.listView.setAdapter(fragment.adapter);
                        fragment.adapter.notifyDataSetChanged();
                        fragment.dataList.addAll(fragment.fetchedList);
                        fragment.refreshListView.setHasMoreData(true);
                        fragment.refreshListView.setScrollLoadEnabled(true);
                    } else {
                        if (fragment.fetchedList.size() > 0) {
                            fragment.dataList.addAll(fragment.fetchedList);
                            fragment.adapter.notifyDataSetChanged();
                            fragment.refreshListView.setHasMoreData(true);
                            fragment.refreshListView.setScrollLoadEnabled(true);
                        } else {
                            fragment.listView.setAdapter(fragment.loadingAdapter);
                            fragment.loadingAdapter.setImageResId(R.drawable.xiaoshang_jing);
                            fragment.loadingAdapter.setText("");
                            fragment.loadingAdapter.setListener(null);
                            fragment.loadingAdapter.notifyDataSetChanged();
                            fragment.refreshListView.setHasMoreData(false);
                            fragment.refreshListView.setScrollLoadEnabled(false);
                        }
                    }
                    // Only a full page advances the counter, so the next load-more asks for the
                    // following page. A refresh has already reset the counter to 0 in the worker.
                    fragment.pageIndex++;
                    break;
            }

            // This runs for every code, so the indicators always stop and requesting is cleared
            // even after a failure.
            fragment.refreshListView.onPullDownRefreshComplete();
            fragment.refreshListView.onPullUpRefreshComplete();
            fragment.requesting = false;
        }
    }
}
