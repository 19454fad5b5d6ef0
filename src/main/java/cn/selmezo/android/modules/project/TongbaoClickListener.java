/*
 * Opens online consultation for the project, choosing a web screen or an in-app chat screen by
 * Const.tb_html. If either consultation id is empty, a toast is shown instead. Both paths load the
 * same chat URL, built from the two ids, the project's vpage and a URL-encoded tail of app
 * version, from tag, channel and device id. The web path also passes the ids joined by a comma,
 * records a user action and uses "Banner" as origin. The app path passes the activity's from value
 * and the whole project detail.
 */
package cn.selmezo.android.modules.project;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.other.TongbaoActivity;
import cn.selmezo.android.modules.project.util.Const;
import cn.selmezo.android.modules.user.utils.ChannelUtil;
import cn.selmezo.android.modules.user.utils.ToastUtil;
import cn.selmezo.android.modules.useraction.UserActionTracker;

import com.fennolio.bal.util.PackageUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** 点击在线咨询，打开通宝咨询页面 */
class TongbaoClickListener implements View.OnClickListener {
	final ProjectDetailActivity activity;
	TongbaoClickListener(ProjectDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if(TextUtils.isEmpty(activity.projectDetail.getIdCpinfo()) || TextUtils.isEmpty(activity.projectDetail.getIdCt())){
			ToastUtil.show(activity, "该项目暂未开通在线咨询功能");
		}else if(Const.tb_html){
			String idcIds = activity.projectDetail.getIdCpinfo() + "," + activity.projectDetail.getIdCt();
			Intent intent = new Intent(activity, TongbaoActivity.class);
			// Stays empty if UTF-8 encoding fails, and the URL then ends at the vpage value.
			String params = "";
			try {
				// Encoding the whole tail at once turns & and = into %26 and %3D, so "&tag=x" is
				// appended as %26tag%3Dx.
				params = URLEncoder.encode("&version=" + PackageUtil.getAppVersionName()
						+ "&tag=" + activity.from + "&channel=" + ChannelUtil.getChannel(activity) + "&deviceId=" +AppPreferences.getOrCreateDeviceId(), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			intent.putExtra("url", "http://chat.example/TongBao/chatadp.php?adp=mobile&plat_id=" + activity.projectDetail.getIdCt()
					+ "&channel_id=" + activity.projectDetail.getIdCpinfo()
					+ "&vpage=" + activity.projectDetail.getVpage()
					+params);
			intent.putExtra("from", "Banner");
			// For example, info id 12 and platform id 7 give "12,7".
			intent.putExtra("" , idcIds);
			UserActionTracker.track(activity, "",
					"" + activity.projectDetail.getPrjectid());
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}else{
			Intent intent = new Intent(activity, TongBaoAppActivity.class);
			String params = "";
			try {
				params = URLEncoder.encode("&version=" + PackageUtil.getAppVersionName()
						+ "&tag=" + activity.from + "&channel=" + ChannelUtil.getChannel(activity) + "&deviceId=" +AppPreferences.getOrCreateDeviceId(), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Same URL as the web path; the two paths differ only in target screen and extras.
			intent.putExtra("url", "http://chat.example/TongBao/chatadp.php?adp=mobile&plat_id=" + activity.projectDetail.getIdCt()
					+ "&channel_id=" + activity.projectDetail.getIdCpinfo()
					+ "&vpage=" + activity.projectDetail.getVpage()
					+params);
			intent.putExtra("from", activity.from);
			Bundle bundle = new Bundle();
			bundle.putSerializable("projectDetailBean", activity.projectDetail);
			intent.putExtras(bundle);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}

}
