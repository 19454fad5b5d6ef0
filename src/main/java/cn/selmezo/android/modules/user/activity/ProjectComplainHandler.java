/*
 * Receives the result of ProjectInfoFetchThread. Message 1 opens MyUpLoadProjectActivity in
 * "modification" mode, passing pid, id, the fetched updateInfo and its project type. Message 2
 * reports the failure with a toast. Both cases clear isLoading, which is what lets
 * ProjectInfoClickListener start another fetch.
 */
package cn.selmezo.android.modules.user.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.activity.fragmentactivity.MyUpLoadProjectActivity;
import cn.selmezo.android.modules.user.utils.ToastUtil;

class ProjectComplainHandler extends Handler {
	final MyProjectComplainActivity activity;
	ProjectComplainHandler(MyProjectComplainActivity activity){this.activity=activity;}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Intent uploadIntent = new Intent(activity, MyUpLoadProjectActivity.class);
			uploadIntent.putExtra("from", "modification");
			uploadIntent.putExtra("pid", activity.pid);
			uploadIntent.putExtra("id", activity.id);
			// updateInfo is non-null here because the fetch thread sends 1 only after checking it.
			uploadIntent.putExtra("UPDATEINFOBEAN", activity.updateInfo);
			uploadIntent.putExtra("PROJECTTYPE", activity.updateInfo.getProjectType());
			activity.startActivity(uploadIntent);
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			activity.isLoading = false;
			break;
		case 2:
			// An exception whose message mentions an inactive network shows a network toast. Other
			// exceptions show the generic failure toast.
			if (msg.obj != null && msg.obj instanceof Exception) {
				Exception e = (Exception) msg.obj;
				if (e.getMessage() != null && e.getMessage().contains("net is not Active")) {
					ToastUtil.showToast(activity, "网络连接失败，请检查您的网络");
				} else {
					Toast.makeText(activity, "项目信息获取失败！",
							Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(activity, "项目信息获取失败！",
						Toast.LENGTH_LONG).show();

			}
			// Cleared on failure too; otherwise every later tap would only show the in-progress
			// toast.
			activity.isLoading = false;
			break;

		default:
			break;
		}
	}
}
