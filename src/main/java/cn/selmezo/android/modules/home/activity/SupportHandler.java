package cn.selmezo.android.modules.home.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.utils.ToastUtil;

import com.alibaba.fastjson.JSONObject;

/**
 * 1: support count read; 2: support saved (new count); 3: saving failed; 10: article page loaded
 * (HTML); 11: article details; 12: the page failed to load.
 */
class SupportHandler extends Handler {

	final BusinessArticleAcitiviy activity;

	SupportHandler(BusinessArticleAcitiviy activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
		case 2:
			activity.supportCountText = String.valueOf(msg.obj);
			activity.commentCountView.setText(activity.supportCountText);
			break;
		case 3:
			ToastUtil.showError(activity, "点赞失败，请检查网络");
			break;
		case 10:
			activity.contentWebView.loadDataWithBaseURL(activity.detailUrl, String.valueOf(msg.obj), "text/html", "utf-8", null);
			activity.loaded = true;
			activity.loadingView.setVisibility(View.GONE);
			break;
		case 11:
			JSONObject detail = (JSONObject) msg.obj;
			activity.shareTitle = detail.getString("name");
			activity.shareContent = detail.getString("content");
			activity.shareImageUrl = detail.getString("url");
			activity.shareLinkText = detail.getString("sharedUrl");
			activity.isPraise = detail.getString("isPraise");
			if ("1".equals(activity.isPraise)) {
				activity.isPraiseFlag = true;
				activity.supportIconView.setImageResource(R.drawable.article_supported);
			}
			break;
		case 12:
			activity.loadingView.setState(4);
			break;
		}
	}
}
