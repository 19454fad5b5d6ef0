package cn.selmezo.android.modules.other;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.utils.ToastUtil;

/**
 * 
 * 
 * @ClassName: JsShareBridge
 * @Description:JS分享桥，提供js分享功能
 */
public class JsShareBridge {

	private Activity mActivity;
	private String fromSource;
	private String id;

	/**
	 * js分享构造器
	 * 
	 * @param activity
	 *            当前工作的Activity
	 * @param from
	 *            来自类型
	 * @param id
	 *            内容ID
	 */
	public JsShareBridge(Activity activity, String from, String id) {
		super();
		this.mActivity = activity;
		this.fromSource = from;
		this.id = id;
	}

	@JavascriptInterface
	public void show(String msg) {
		ToastUtil.showToast(mActivity, msg);
	}

	public void lowShow(String msg) {

	}

	public void highShow(String msg) {

	}

	/**
	 * call this method to open the share page for a webpage
	 * 
	 * @param title
	 *            webpage title
	 * @param summary
	 *            webpage summary
	 * @param sharedUrl
	 *            the url to open when webpage be clicked
	 * @param picUrl
	 *            the image url passed to the share page
	 */
	@JavascriptInterface
	public void doWebShare(String title, String summary, String sharedUrl,
			String picUrl) {
		Intent intent = new Intent(mActivity, ShareActivity.class);
		intent.putExtra("from", fromSource);
		intent.putExtra("id", id);
		intent.putExtra("title", title);
		intent.putExtra("summary", summary);
		intent.putExtra("sharedUrl", sharedUrl);
		intent.putExtra("imageUrl", picUrl);
		mActivity.startActivity(intent);
		mActivity.overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
	}
}
