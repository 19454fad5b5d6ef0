/*
 * Applies the outcome of an audit list fetch on the thread that owns this handler, keyed by
 * message code: 1 for a full page, 3 for the final short page, 2 for a failure carrying the
 * exception. Successful codes merge the fetched auditList into displayList and switch the list
 * between the project adapter and the placeholder adapter. Failures show a toast and, for an empty
 * list, an error placeholder. Every message ends by closing both refresh indicators and clearing
 * loading, which is what lets loadData start the next fetch.
 */
package cn.selmezo.android.modules.user.upload;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.utils.ToastUtil;

class AuditListResultHandler extends Handler {
    final MyAuditProjectFragment fragment;

    AuditListResultHandler(MyAuditProjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void handleMessage(Message msg) {
        // Cleared for every result and set again only in the failure branch, so onResume retries
        // just after a failed load.
        MyAuditProjectFragment.needRefresh = false;
        this.fragment.refreshListView.updateLastUpdatedLabel();
        switch (msg.what) {
            case 1:
                // On a pull-down refresh the old rows are dropped and the project adapter is
                // restored, since a placeholder may be showing; a load-more keeps them and
                // appends.
                if (!this.fragment.refreshing) {
                    this.fragment.displayList.clear();
                    this.fragment.listView.setAdapter(this.fragment.projectAdapter);
                    this.fragment.projectAdapter.notifyDataSetChanged();
                }

                this.fragment.displayList.addAll(this.fragment.auditList);
                if (this.fragment.displayList.size() > 0) {
                    this.fragment.projectAdapter.notifyDataSetChanged();
                    this.fragment.refreshListView.setHasMoreData(true);
                    this.fragment.refreshListView.setScrollLoadEnabled(true);
                } else {
                    this.fragment.listView.setAdapter(this.fragment.loadingAdapter);
                    this.fragment.loadingAdapter.setImageResId(R.drawable.xiaoshang_jing);
                    this.fragment.loadingAdapter.setText("暂无审核中的项目");
                    // The empty-result placeholder gets a null listener in place of the retry
                    // callback given to it at construction.
                    this.fragment.loadingAdapter.setListener(null);
                    this.fragment.loadingAdapter.notifyDataSetChanged();
                    this.fragment.refreshListView.setHasMoreData(false);
                    this.fragment.refreshListView.setScrollLoadEnabled(false);
                }

                // Only a full page advances the page: the first refresh returns 10 rows and moves
                // pageIndex from 0 to 1, so the next load-more requests page=1.
                ++this.fragment.pageIndex;
                break;
            case 3:
                if (!this.fragment.refreshing) {
                    this.fragment.displayList.clear();
                    this.fragment.listView.setAdapter(this.fragment.projectAdapter);
                    this.fragment.projectAdapter.notifyDataSetChanged();
                }

                this.fragment.displayList.addAll(this.fragment.auditList);
                if (this.fragment.displayList.size() > 0) {
                    this.fragment.projectAdapter.notifyDataSetChanged();
                } else {
                    this.fragment.listView.setAdapter(this.fragment.loadingAdapter);
                    this.fragment.loadingAdapter.setImageResId(R.drawable.xiaoshang_jing);
                    this.fragment.loadingAdapter.setText("暂无审核中的项目");
                    this.fragment.loadingAdapter.setListener(null);
                    this.fragment.loadingAdapter.notifyDataSetChanged();
                }

                // A short page means no further pages, so scroll loading is switched off whether
                // or not any rows arrived.
                this.fragment.refreshListView.setHasMoreData(false);
                this.fragment.refreshListView.setScrollLoadEnabled(false);
                break;
            case 2:
                if (msg.obj != null && msg.obj instanceof Exception) {
                    Exception ex = (Exception) msg.obj;
                    if (ex.getMessage() != null && ex.getMessage().contains("net is not Active")) {
                        ToastUtil.showToast(this.fragment.getContextSafe(), "网络连接失败，请检查您的网络");
                    } else {
                        Toast.makeText(this.fragment.getContextSafe(), "加载失败", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this.fragment.getContextSafe(), "加载失败", Toast.LENGTH_LONG).show();
                }

                // Rows already shown are kept on failure; only an empty list is replaced by the
                // retry placeholder.
                if (this.fragment.displayList.size() == 0) {
                    this.fragment.listView.setAdapter(this.fragment.loadingAdapter);
                    this.fragment.loadingAdapter.setImageResId(R.drawable.xiaoshang_ku);
                    this.fragment.loadingAdapter.setText("出错啦，点我重试");
                    this.fragment.loadingAdapter.notifyDataSetChanged();
                    this.fragment.refreshListView.setHasMoreData(false);
                    this.fragment.refreshListView.setScrollLoadEnabled(false);
                }

                MyAuditProjectFragment.needRefresh = true;
        }

        this.fragment.refreshListView.onPullDownRefreshComplete();
        this.fragment.refreshListView.onPullUpRefreshComplete();
        this.fragment.loading = false;
    }
}
