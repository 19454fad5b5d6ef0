/*
 * Runs the chosen share on the handler's thread once a share message arrives. It reads title,
 * image URL, bitmap, summary and link from activity.shareParams, and picks the channel from
 * msg.what, values 0 to 6. ShareImageLoadListener stores the "bitmap" entry before it sends the
 * message, so the bitmap is present by the time this runs. The activity's progress dialog is
 * cancelled both before and after the share is started.
 */
package cn.selmezo.android.modules.other;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Html;

import cn.selmezo.android.common.session.BitmapUtil2;
import cn.selmezo.android.modules.user.widget.helper.WechatLoginHelper;
import cn.selmezo.android.modules.user.widget.helper.WeiboLoginHelper;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

class ShareHandler extends Handler {
	final ShareActivity activity;	
	ShareHandler(ShareActivity activity) {this.activity = activity;}
	
	@SuppressLint("InlinedApi") 
	@Override
	public void handleMessage(Message msg) {
		
		if(activity.dialog.isShowing()) {
			activity.dialog.cancel();
		}
		
		// 分享内容
		String title = (String) activity.shareParams.get("title");
		// Values are cast straight from the shared map, so each key must hold the expected type or
		// be absent.
		String imageUrl = (String) activity.shareParams.get("imageUrl");
		Bitmap bitmap = (Bitmap) activity.shareParams.get("bitmap");
		String summary = (String) activity.shareParams.get("summary");
		String sharedUrl = (String) activity.shareParams.get("sharedUrl");
		// The PNG bytes are built for every message, although only the Weibo case passes them on.
		byte[] bitmapBytes = BitmapUtil2.bitmapToPngBytes(bitmap, false);
		
		switch (msg.what) {
		// Case 0 shares to QQ with the title, summary, link and image URL.
		case 0:
			activity.shareDialog.shareToQq(title, summary, sharedUrl, imageUrl, "");
			break;
		case 1:
			// Qzone takes a list of images, so the single image URL is wrapped in a one-element
			// list.
			ArrayList<String> images = new ArrayList<String>();
			images.add(imageUrl);
			activity.shareDialog.shareImagesToQzone(title, summary, sharedUrl, images);
			break;
		case 2: // 短信
			Uri smsUri = Uri.parse("smsto:");
			Intent smsIntent = new Intent(Intent.ACTION_VIEW, smsUri);
			// The SMS body is the summary with the link appended directly, with no separator
			// between them.
			smsIntent.putExtra("sms_body", summary + sharedUrl);
			smsIntent.setType("vnd.android-dir/mms-sms");
			// Started with request code 1002, so the activity's result handling can recognise the
			// SMS return.
			activity.startActivityForResult(smsIntent, 1002);
			break;
		case 3:
			// Cases 3 and 4 call the same WeChat helper and differ only in the boolean flag, false
			// here and true below.
			WechatLoginHelper.share(activity, false, sharedUrl, title, summary, bitmap);
			break;
		case 4:
			WechatLoginHelper.share(activity, true, sharedUrl, title, summary, bitmap);
			break;
		case 5:
			WeiboLoginHelper.share(activity, summary, sharedUrl, bitmapBytes);
			break;
		case 6: // 邮箱 
			Intent myIntent = new Intent(Intent.ACTION_SEND);
			myIntent.putExtra(Intent.EXTRA_SUBJECT, title);
			final String HTML_BREAK = "<br>";
			StringBuilder emailStringBuilder = new StringBuilder();
			// Builds an HTML body of summary, a line break and a link whose text is the URL
			// itself; Html.fromHtml turns it into styled text for EXTRA_TEXT.
			emailStringBuilder.append(summary).append(HTML_BREAK).append("<a href=\"").append(sharedUrl).append("\">")
				.append(sharedUrl).append("");
			// The image is attached only if the image loader already holds it in its disk cache;
			// otherwise the email is sent without a stream.
			java.io.File imageFile = ImageLoader.getInstance().getDiskCache().get(imageUrl);
			myIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(emailStringBuilder.toString()));
			if (imageFile != null) {
				myIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageFile.getAbsolutePath()));
			}
			myIntent.setType("image/*");
			myIntent.setType("message/rfc882");
			myIntent.setType("application/octet-stream");
			// Each setType call replaces the previous one, so the intent goes out with the type
			// set last.
			activity.startActivity(myIntent);
			break;
		default:
			break;
		}
		// The dialog is checked again because the share calls above may run while it is still
		// showing.
		if(activity.dialog.isShowing()) {
			activity.dialog.cancel();
		}
	}
}
