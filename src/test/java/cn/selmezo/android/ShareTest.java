package cn.selmezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import com.alibaba.fastjson.JSONObject;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.tauth.Tencent;

import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.college.activities.ArticleContentActivity;
import cn.selmezo.android.modules.other.JsShareBridge;
import cn.selmezo.android.modules.other.ShareActivity;
import cn.selmezo.android.modules.other.WebActivity;

/** The share sheet and the web page's ways to open it. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	@Before
	public void setUp() throws Exception {
		AppDriver.startServer();
		AppDriver.newProcess();
		AppPreferences.setFirstStart(false);
		Tencent.lastShareTarget = null;
		Tencent.lastShareParams = null;
		WeiboShareSDK.lastRequest = null;
	}

	@Test
	public void anArticleIsHandedToEachShareTargetWithItsFields() throws Exception {
		JSONObject article = CollegeTest.newest();
		ArticleContentActivity content = CollegeTest.openArticle(article);
		content.findViewById(R.id.article_share_iv).performClick();
		Intent intent = AppDriver.waitForNextStarted(content, 1000);
		String title = article.getString("name");
		String link = "http://" + article.getString("detailUrl");
		String image = "http://api.college.example/mobile_api" + article.getString("url");
		assertEquals(ArticleContentActivity.class.getName(), intent.getStringExtra("from"));
		assertEquals(link, intent.getStringExtra("sharedUrl"));
		assertEquals(image, intent.getStringExtra("imageUrl"));
		Activity share = AppDriver.open(ShareActivity.class, intent);

		share.findViewById(R.id.share_qzone_tv).performClick();
		AppDriver.idle();
		assertEquals("qzone", Tencent.lastShareTarget);
		assertEquals(title, Tencent.lastShareParams.getString("title"));
		assertEquals(title, Tencent.lastShareParams.getString("summary"));
		assertEquals(link, Tencent.lastShareParams.getString("targetUrl"));
		assertEquals(image, Tencent.lastShareParams.getStringArrayList("imageUrl").get(0));

		share.findViewById(R.id.share_qq_tv).performClick();
		AppDriver.idle();
		assertEquals("qq", Tencent.lastShareTarget);
		assertEquals(image, Tencent.lastShareParams.getString("imageUrl"));

		// WeChat friends and Moments go to WeChat, not to QQ
		Tencent.lastShareTarget = null;
		share.findViewById(R.id.share_wx_tv).performClick();
		share.findViewById(R.id.share_pyq_tv).performClick();
		AppDriver.settle(1500);
		assertNull(Tencent.lastShareTarget);

		share.findViewById(R.id.share_xlwb_tv).performClick();
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return WeiboShareSDK.lastRequest != null;
			}
		});
		SendMultiMessageToWeiboRequest weibo = (SendMultiMessageToWeiboRequest) WeiboShareSDK.lastRequest;
		assertEquals(title + link, weibo.multiMessage.textObject.text);
		assertTrue(weibo.multiMessage.imageObject.imageData.length > 0);

		shadowOf(share).clearNextStartedActivities();
		share.findViewById(R.id.share_sms_tv).performClick();
		Intent sms = AppDriver.waitForNextStarted(share, 5000);
		assertEquals(title + link, sms.getStringExtra("sms_body"));
		share.findViewById(R.id.share_email_tv).performClick();
		Intent mail = AppDriver.waitForNextStarted(share, 5000);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals(title, mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void anEmailShareWithTheDefaultLogoStartsTheMailApp() throws Exception {
		Intent open = new Intent();
		open.putExtra("title", "春季加盟节");
		open.putExtra("sharedUrl", "http://www.banner.example/activity/1.html");
		Activity share = AppDriver.open(ShareActivity.class, open);
		share.findViewById(R.id.share_email_tv).performClick();
		Intent mail = AppDriver.waitForNextStarted(share, 5000);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("春季加盟节", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void aPageSharesThroughItsShareLinkItsScriptAndTheShareButton() throws Exception {
		Intent open = new Intent();
		open.putExtra("url", "www.banner.example/activity/1.html");
		open.putExtra("from", "ChoicenessActivity");
		open.putExtra("title", "春季加盟节");
		open.putExtra("content", "春季加盟优惠活动");
		WebActivity web = AppDriver.open(WebActivity.class, open);
		WebView view = (WebView) web.findViewById(R.id.activities_wv);
		ShadowWebView page = shadowOf(view);
		assertTrue(page.getLastLoadedUrl().startsWith("http://www.banner.example/activity/1.html?type=1&"));

		// a share:// link opens the share sheet with the link's fields
		assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(view,
				"share://http//www.banner.example/s.html?a=1&title=%E6%B4%BB%E5%8A%A8&text=%E5%8D%8A%E4%BB%B7&imageUrl=http//www.banner.example/s.png"));
		Intent link = AppDriver.waitForNextStarted(web, 1000);
		assertEquals(ShareActivity.class.getName(), link.getComponent().getClassName());
		assertEquals("活动", link.getStringExtra("title"));
		assertEquals("半价", link.getStringExtra("summary"));
		assertEquals("http://www.banner.example/s.html?a=1", link.getStringExtra("sharedUrl"));
		assertEquals("http://www.banner.example/s.png", link.getStringExtra("imageUrl"));
		assertEquals("ChoicenessActivity", link.getStringExtra("from"));

		// the page's script calls Android.show and Android.doWebShare
		JsShareBridge bridge = (JsShareBridge) page.getJavascriptInterface("Android");
		bridge.show("已报名");
		AppDriver.idle();
		assertEquals("已报名", ShadowToast.getTextOfLatestToast());
		bridge.doWebShare("标题", "摘要", "http://www.banner.example/j.html", "http://www.banner.example/j.png");
		Intent script = AppDriver.waitForNextStarted(web, 1000);
		assertEquals("标题", script.getStringExtra("title"));
		assertEquals("摘要", script.getStringExtra("summary"));
		assertEquals("http://www.banner.example/j.html", script.getStringExtra("sharedUrl"));
		assertEquals("http://www.banner.example/j.png", script.getStringExtra("imageUrl"));

		web.findViewById(R.id.wb_top_share_btn).performClick();
		Intent button = AppDriver.waitForNextStarted(web, 1000);
		assertEquals("春季加盟节", button.getStringExtra("title"));
		assertEquals("春季加盟优惠活动", button.getStringExtra("summary"));
		assertEquals(page.getLastLoadedUrl(), button.getStringExtra("sharedUrl"));
	}

	@Test
	public void anHttpsPageAndItsHttpsShareLinkKeepTheirScheme() throws Exception {
		Intent open = new Intent();
		open.putExtra("url", "https://www.banner.example/activity/1.html");
		WebActivity web = AppDriver.open(WebActivity.class, open);
		WebView view = (WebView) web.findViewById(R.id.activities_wv);
		assertTrue(shadowOf(view).getLastLoadedUrl().startsWith("https://www.banner.example/activity/1.html?type=1&"));
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
				"share://https//www.banner.example/s.html?title=%E6%B4%BB%E5%8A%A8&text=%E5%8D%8A%E4%BB%B7&imageUrl=https//www.banner.example/s.png");
		Intent link = AppDriver.waitForNextStarted(web, 1000);
		assertEquals("https://www.banner.example/s.html", link.getStringExtra("sharedUrl"));
		assertEquals("https://www.banner.example/s.png", link.getStringExtra("imageUrl"));
	}
}
