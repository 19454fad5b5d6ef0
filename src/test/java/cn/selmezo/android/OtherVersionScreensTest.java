package cn.selmezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.app.Dialog;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshLayout;
import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshListener2;
import cn.selmezo.android.common.widget.pullrefreshview.PullToRefreshListView;
import cn.selmezo.android.modules.home.activity.BusinessArticleAcitiviy;
import cn.selmezo.android.modules.home.activity.BusinessNewCastActivity;
import cn.selmezo.android.modules.home.activity.BusinessOrderActivity;
import cn.selmezo.android.modules.home.adapter.ChannelGridAdapter;
import cn.selmezo.android.modules.message.ui.ActivityMsgActivity;
import cn.selmezo.android.modules.message.ui.MessageActivity;
import cn.selmezo.android.modules.message.ui.RedPackageMsgActivity;
import cn.selmezo.android.modules.project.ProjectAskActivity;
import cn.selmezo.android.modules.project.TongBaoActivity;
import cn.selmezo.android.modules.project.entity.ProjectDetailBean;
import cn.selmezo.android.modules.project.util.ChatFileUtil;
import cn.selmezo.android.modules.project.util.Const;
import cn.selmezo.android.modules.user.activity.PhoneQuickLoginActivity;
import cn.selmezo.stubserver.StandInServer;
import cn.selmezo.android.common.session.DisplayUtil;
import cn.selmezo.android.modules.other.webview.WebViewActivity;
import cn.selmezo.android.modules.project.imagepreview.ImageViewCerActivity;
import cn.selmezo.android.modules.user.activity.FeedbackActivity;
import cn.selmezo.android.modules.user.activity.MyMessageActivity;
import cn.selmezo.android.modules.user.activity.NormalIssueActivity;
import cn.selmezo.android.modules.user.activity.PhoneQuickPassWordActivity;
import cn.selmezo.android.modules.user.activity.PhoneQuickPassWordSetActivity;
import cn.selmezo.android.modules.user.activity.TongbaoGuideActivity;
import cn.selmezo.stubserver.AccountRoutes;
import cn.selmezo.stubserver.PortalRoutes;

/** The screens of other versions, each started with the extras its code reads, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionScreensTest {

	@Before
	public void setUp() throws Exception {
		AppDriver.startServer();
		AppDriver.newProcess();
		AppPreferences.setFirstStart(false);
	}

	static Intent intent(Class<?> type) {
		return new Intent(Intent.ACTION_MAIN).setClassName("cn.selmezo.android", type.getName());
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		AppDriver.idle();
	}

	static void signIn(String userId) {
		AppPreferences.setLogin(true);
		AppPreferences.setUserId(userId);
	}

	/** Scrolling a list to its end asks its pull view for more; this does what that scroll does. */
	static void loadMore(PullRefreshLayout pull) throws Exception {
		Field field = PullRefreshLayout.class.getDeclaredField("refreshListener");
		field.setAccessible(true);
		((PullRefreshListener2) field.get(pull)).onLoadMore(pull);
	}

	static Callable<Boolean> shows(final View view, final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return AppDriver.texts(view).contains(text);
			}
		};
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		AppDriver.until(condition);
	}

	// ---- user: FAQ, quick password, guide ----

	@Test
	public void normalIssueRowsOpenFeedbackAndDialTheServiceNumber() throws Exception {
		NormalIssueActivity issue = AppDriver.open(NormalIssueActivity.class, null);
		assertEquals("常见问题", ((TextView) issue.findViewById(R.id.custom_title)).getText().toString());
		click(issue, R.id.send_img_layout);
		assertEquals(FeedbackActivity.class.getName(), shadowOf(issue).getNextStartedActivity().getComponent().getClassName());
		click(issue, R.id.send_tel_layout);
		Intent dial = shadowOf(issue).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals(Uri.parse("tel:4000000000"), dial.getData());
		click(issue, R.id.custom_title_icon);
		assertTrue(issue.isFinishing());
	}

	@Test
	public void quickPasswordSendsACodeThenOpensTheSetScreenWithIt() throws Exception {
		AppPreferences.setPhoneNum("13800000009");
		final PhoneQuickPassWordActivity screen = AppDriver.open(PhoneQuickPassWordActivity.class,
				intent(PhoneQuickPassWordActivity.class).putExtra("from", "red"));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.quick_login_tip).getVisibility());
		assertEquals("13800000009", ((EditText) screen.findViewById(R.id.input_phone)).getText().toString());
		// next before any code was sent is refused
		click(screen, R.id.next_button);
		assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
		click(screen, R.id.send_pass_button);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return AccountRoutes.sentCode("quick", "13800000009") != null
						&& ((Button) screen.findViewById(R.id.send_pass_button)).getText().toString().endsWith("秒");
			}
		});
		assertFalse(screen.findViewById(R.id.send_pass_button).isEnabled());
		String code = AccountRoutes.sentCode("quick", "13800000009");
		((EditText) screen.findViewById(R.id.input_code)).setText(code);
		click(screen, R.id.next_button);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(PhoneQuickPassWordSetActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("13800000009", next.getStringExtra("phonenum"));
		assertEquals(code, next.getStringExtra("authcode"));
		// back from the set screen, a new code can be asked for
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Button send = (Button) screen.findViewById(R.id.send_pass_button);
				return send.isEnabled() && "获取验证码".equals(send.getText().toString());
			}
		});
	}

	@Test
	public void quickPasswordRefusesAPhoneNumberThatIsNotMobile() throws Exception {
		PhoneQuickPassWordActivity screen = AppDriver.open(PhoneQuickPassWordActivity.class,
				intent(PhoneQuickPassWordActivity.class).putExtra("from", "user"));
		assertEquals(View.GONE, screen.findViewById(R.id.quick_login_tip).getVisibility());
		((EditText) screen.findViewById(R.id.input_phone)).setText("12345678901");
		click(screen, R.id.send_pass_button);
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.findViewById(R.id.send_pass_button).isEnabled());
	}

	@Test
	public void quickPasswordOpensWithoutExtrasAndKeepsTheLayoutTip() throws Exception {
		PhoneQuickPassWordActivity screen = AppDriver.open(PhoneQuickPassWordActivity.class, null);
		assertFalse(screen.isFinishing());
		assertEquals(View.GONE, screen.findViewById(R.id.quick_login_tip).getVisibility());
	}

	@Test
	public void setPasswordChecksTheInputThenSetsItWithTheSentCode() throws Exception {
		PhoneQuickPassWordActivity ask = AppDriver.open(PhoneQuickPassWordActivity.class,
				intent(PhoneQuickPassWordActivity.class).putExtra("from", "user"));
		((EditText) ask.findViewById(R.id.input_phone)).setText("15900000008");
		click(ask, R.id.send_pass_button);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return AccountRoutes.sentCode("quick", "15900000008") != null;
			}
		});
		final PhoneQuickPassWordSetActivity set = AppDriver.open(PhoneQuickPassWordSetActivity.class,
				intent(PhoneQuickPassWordSetActivity.class).putExtra("phonenum", "15900000008")
						.putExtra("authcode", AccountRoutes.sentCode("quick", "15900000008")));
		EditText password = (EditText) set.findViewById(R.id.set_password);
		password.setText("abc12");
		click(set, R.id.next_button);
		assertEquals("密码位数为6到20位", ShadowToast.getTextOfLatestToast());
		password.setText("abc中文123");
		click(set, R.id.next_button);
		assertEquals("密码不能输入汉字", ShadowToast.getTextOfLatestToast());
		password.setText("abc123");
		click(set, R.id.next_button);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return set.isFinishing();
			}
		});
		assertEquals("15900000008", AppPreferences.getPhoneNum());
		assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
		// the phone's user now logs in with that password
		AppPreferences.clearAll();
		AccountTest.untilFinished(AccountTest.passwordLogin("15900000008", "abc123"));
		assertEquals("15900000008", AppPreferences.getPhoneNum());
		// leaving the ask screen ends its code countdown, which would post to it into the next tests' set-up
		click(ask, R.id.custom_title_icon);
	}

	@Test
	public void setPasswordWithAWrongCodeStaysOpen() throws Exception {
		final PhoneQuickPassWordSetActivity set = AppDriver.open(PhoneQuickPassWordSetActivity.class,
				intent(PhoneQuickPassWordSetActivity.class).putExtra("phonenum", "15900000007").putExtra("authcode", "000000"));
		((EditText) set.findViewById(R.id.set_password)).setText("abc123");
		click(set, R.id.next_button);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "设置密码过程中出错，请重试".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertFalse(set.isFinishing());
	}

	@Test
	public void tongbaoGuideSitsBelowTheGivenGapAndClosesOnTap() throws Exception {
		TongbaoGuideActivity guide = AppDriver.open(TongbaoGuideActivity.class,
				intent(TongbaoGuideActivity.class).putExtra("from", 100));
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) guide.findViewById(R.id.guide_layout).getLayoutParams();
		assertEquals(100 + DisplayUtil.dip2px(guide, 11.0F), params.topMargin);
		click(guide, R.id.guide_image);
		assertTrue(guide.isFinishing());
	}

	// ---- web view, picture preview ----

	@Test
	public void webViewFromTheUserCentreLoadsTheTongbaoPage() throws Exception {
		WebViewActivity web = AppDriver.open(WebViewActivity.class, intent(WebViewActivity.class).putExtra("from", "UserCenter"));
		assertEquals("http://api.portal.example/tongbao/",
				shadowOf((android.webkit.WebView) web.findViewById(R.id.v_webview)).getLastLoadedUrl());
		click(web, R.id.btn_back);
		assertTrue(web.isFinishing());
	}

	@Test
	public void certificatePreviewPagesThePicturesWithTheirCaptions() throws Exception {
		ImageViewCerActivity preview = AppDriver.open(ImageViewCerActivity.class, intent(ImageViewCerActivity.class)
				.putStringArrayListExtra("images", new ArrayList<String>(Arrays.asList(
						"http://api.portal.example/images/cert1.png", "http://api.portal.example/images/cert2.png")))
				.putStringArrayListExtra("des", new ArrayList<String>(Arrays.asList("营业执照", "税务登记证"))));
		ViewPager pager = (ViewPager) preview.findViewById(R.id.vp);
		assertEquals(2, pager.getAdapter().getCount());
		AppDriver.settle(200);
		assertTrue(AppDriver.texts(pager), AppDriver.texts(pager).contains("营业执照"));
		pager.setCurrentItem(1);
		AppDriver.idle();
		assertTrue(AppDriver.texts(pager).contains("税务登记证"));
	}

	// ---- messages ----

	@Test
	public void messagesListTheUsersConversationsAndOpenTheActivityMessages() throws Exception {
		ChatFileUtil.write("{\"name\":\"鲜果茶坊客服\",\"time\":\"2015-12-20 10:00:00\",\"content\":\"您好，请问想了解哪个城市？\","
				+ "\"heardicon\":\"\",\"channel_id\":\"102\",\"idCt\":\"7\",\"project_id\":\"102\",\"vpage\":\"\",\"project_from\":\"\"},",
				ChatFileUtil.conversationDir + "visitor102.txt", false);
		Const.hasActivityNewMessage = true;
		MessageActivity messages = AppDriver.open(MessageActivity.class, null);
		View list = messages.findViewById(R.id.plv_status);
		waitFor(shows(list, "您好，请问想了解哪个城市？"));
		assertTrue(AppDriver.texts(list).contains("鲜果茶坊客服"));
		assertEquals(View.VISIBLE, messages.findViewById(R.id.msg_head_activity_point).getVisibility());
		click(messages, R.id.msg_head_activity);
		assertEquals(ActivityMsgActivity.class.getName(), shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
		assertFalse(Const.hasActivityNewMessage);
		new java.io.File(ChatFileUtil.conversationDir + "visitor102.txt").delete();
	}

	@Test
	public void activityMessagesShowTheServedPagesOneAfterAnother() throws Exception {
		ActivityMsgActivity screen = AppDriver.open(ActivityMsgActivity.class, null);
		PullToRefreshListView pull = (PullToRefreshListView) screen.findViewById(R.id.lv_normal);
		waitFor(shows(pull, "活动消息1：加盟展会报名开启"));
		assertEquals(10, pull.getRefreshableView().getAdapter().getCount() - 1);
		loadMore(pull);
		final ListView list = pull.getRefreshableView();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() - 1 == 13;
			}
		});
	}

	@Test
	public void redPacketMessagesShowTheUsersNewestFirstAndRetryAfterAFailure() throws Exception {
		signIn("1001");
		StandInServer.failNext("api.portal.example/portal_api/api/v2/message/redPacket");
		RedPackageMsgActivity screen = AppDriver.open(RedPackageMsgActivity.class, null);
		final PullToRefreshListView pull = (PullToRefreshListView) screen.findViewById(R.id.plv_red);
		waitFor(shows(pull, "加载失败，点击重试"));
		pull.getRefreshableView().getChildAt(0).performClick();
		waitFor(shows(pull, "小面馆  500元"));
		String texts = AppDriver.texts(pull);
		assertTrue(texts, texts.indexOf("小面馆") < texts.indexOf("鲜果时光"));
		assertFalse(texts, texts.contains("洗衣坊"));
		click(screen, R.id.ll_head);
		assertNotNull(shadowOf(screen).getNextStartedActivity());
	}

	// ---- project Q&A ----

	static Intent askIntent() {
		ProjectDetailBean detail = new ProjectDetailBean();
		detail.setPrjectid("101");
		detail.setProjectname("味道小厨");
		return intent(ProjectAskActivity.class).putExtra("pid", "101").putExtra("projectDetailBean", detail);
	}

	@Test
	public void projectAskShowsTheBestAnswersThenTheQuestions() throws Exception {
		ActivityController<ProjectAskActivity> controller = Robolectric.buildActivity(ProjectAskActivity.class, askIntent()).setup();
		ProjectAskActivity ask = controller.get();
		View list = ask.findViewById(R.id.pull_refresh_list);
		waitFor(shows(list, "问题1：加盟需要多少钱？"));
		String texts = AppDriver.texts(list);
		assertTrue(texts, texts.startsWith("最佳"));
		assertTrue(texts, texts.contains("答：回答1：总投资约十万元。"));
		// a visitor who asks is sent to the login
		click(ask, R.id.btn_ask);
		assertEquals(PhoneQuickLoginActivity.class.getName(), shadowOf(ask).getNextStartedActivity().getComponent().getClassName());
		// closed, the screen leaves no receiver behind
		controller.destroy();
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("cn.selmezo.android.newmsgshowpoint")));
	}

	@Test
	public void aSignedInUsersQuestionIsStoredAndListed() throws Exception {
		signIn("1002");
		final ProjectAskActivity ask = AppDriver.open(ProjectAskActivity.class, askIntent());
		final View list = ask.findViewById(R.id.pull_refresh_list);
		waitFor(shows(list, "问题1：加盟需要多少钱？"));
		click(ask, R.id.btn_ask);
		final Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.ask_submit_btn).performClick();
		assertEquals("请输入您的问题", ShadowToast.getTextOfLatestToast());
		((EditText) dialog.findViewById(R.id.ask_input_et)).setText("可以在县城开店吗？");
		dialog.findViewById(R.id.ask_submit_btn).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !dialog.isShowing();
			}
		});
		assertEquals("提问成功，请等待回答", ShadowToast.getTextOfLatestToast());
		((PullToRefreshListView) list).doPullRefreshing(false, 0);
		waitFor(shows(list, "问：可以在县城开店吗？"));
	}

	// ---- portal: channels, article, ordering ----

	@Test
	public void businessNewsShowsTheServedChannelsInTheChosenOrderAndOpensAnArticle() throws Exception {
		org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("titleList", 0).edit()
				.putString("titleStr", "加盟资讯,创业头条,商学院").commit();
		final BusinessNewCastActivity news = AppDriver.open(BusinessNewCastActivity.class, null);
		final View tabs = news.findViewById(R.id.newcast_titles_button);
		waitFor(shows(tabs, "商学院"));
		assertEquals("加盟资讯 | 创业头条 | 商学院 |", AppDriver.texts(tabs));
		final View pager = news.findViewById(R.id.newcast_viewpager);
		waitFor(shows(pager, "本月新开加盟品牌一览"));
		ListView list = (ListView) pager.findViewById(R.id.newcast_list_lv);
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent article = shadowOf(news).getNextStartedActivity();
		assertEquals(BusinessArticleAcitiviy.class.getName(), article.getComponent().getClassName());
		assertEquals("113", article.getStringExtra("articleId"));
		assertEquals("本月新开加盟品牌一览", article.getStringExtra("title"));
		click(news, R.id.add_button);
		Intent order = shadowOf(news).getNextStartedActivity();
		assertEquals(Arrays.asList("加盟资讯", "创业头条", "商学院"), Arrays.asList(order.getStringArrayExtra("arrTabTitles")));
	}

	@Test
	public void businessOrderKeepsTheMovedChannelOrderAndShowsRecommendations() throws Exception {
		BusinessOrderActivity order = AppDriver.open(BusinessOrderActivity.class, intent(BusinessOrderActivity.class)
				.putExtra("arrTabTitles", new String[] { "创业头条", "加盟资讯", "商学院" }));
		waitFor(shows(order.findViewById(R.id.order_info_listview), "大学生创业的第一步"));
		GridView grid = (GridView) order.findViewById(R.id.dgv_chanel_grid);
		((ChannelGridAdapter) grid.getAdapter()).exchange(0, 2);
		click(order, R.id.order_back_button);
		assertTrue(order.isFinishing());
		assertEquals(1234, shadowOf(order).getResultCode());
		assertEquals("加盟资讯,商学院,创业头条",
				order.getSharedPreferences("titleList", 0).getString("titleStr", ""));
	}

	static Intent articleIntent() {
		return intent(BusinessArticleAcitiviy.class).putExtra("articleId", "101").putExtra("title", "小本创业如何选址")
				.putExtra("detailUrl", "http://api.portal.example/portal_api/api/v2/article/page?articleId=101");
	}

	@Test
	public void anArticleShowsItsPageCommentsAndTakesASupport() throws Exception {
		final BusinessArticleAcitiviy article = AppDriver.open(BusinessArticleAcitiviy.class, articleIntent());
		final View comments = article.findViewById(R.id.commentlist_listview);
		waitFor(shows(comments, "选址确实是第一位的。"));
		final TextView count = (TextView) article.findViewById(R.id.comment_count);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "1".equals(count.getText().toString())
						&& shadowOf((android.webkit.WebView) article.findViewById(R.id.article_content)).getLastLoadDataWithBaseURL() != null;
			}
		});
		assertTrue(shadowOf((android.webkit.WebView) article.findViewById(R.id.article_content)).getLastLoadDataWithBaseURL().data
				.contains("小本创业如何选址"));
		click(article, R.id.support_layout);
		assertEquals("2", count.getText().toString());
		// the server counted it: a new screen reads 2
		final BusinessArticleAcitiviy again = AppDriver.open(BusinessArticleAcitiviy.class, articleIntent());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "2".equals(((TextView) again.findViewById(R.id.comment_count)).getText().toString());
			}
		});
	}

	@Test
	public void aSignedInUsersCommentIsPostedAndListedFirst() throws Exception {
		BusinessArticleAcitiviy article = AppDriver.open(BusinessArticleAcitiviy.class, intent(BusinessArticleAcitiviy.class)
				.putExtra("articleId", "102").putExtra("detailUrl", "http://api.portal.example/portal_api/api/v2/article/page?articleId=102"));
		View comments = article.findViewById(R.id.commentlist_listview);
		waitFor(shows(comments, "还没有评论，快来抢沙发"));
		((EditText) article.findViewById(R.id.comment_input)).setText("很有帮助");
		click(article, R.id.commentButton);
		assertEquals(PhoneQuickLoginActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());
		signIn("1001");
		click(article, R.id.commentButton);
		waitFor(shows(comments, "很有帮助"));
		assertTrue(AppDriver.texts(comments).contains("小商"));
		assertEquals("", ((EditText) article.findViewById(R.id.comment_input)).getText().toString());
	}

	@Test
	public void aFailedLoadOfMoreCommentsSkipsNoPage() throws Exception {
		for (int i = 1; i <= 11; i++) {
			java.util.Map<String, String> comment = new java.util.HashMap<String, String>();
			comment.put("articleId", "110");
			comment.put("userid", "1001");
			comment.put("content", "第" + i + "条评论");
			com.fennolio.bal.util.HttpUtil.post("http://api.portal.example/portal_api/api/v2/comment/save", comment);
		}
		BusinessArticleAcitiviy article = AppDriver.open(BusinessArticleAcitiviy.class, intent(BusinessArticleAcitiviy.class)
				.putExtra("articleId", "110").putExtra("detailUrl", "http://api.portal.example/portal_api/api/v2/article/page?articleId=110"));
		PullToRefreshListView comments = (PullToRefreshListView) article.findViewById(R.id.commentlist_listview);
		TextView label = (TextView) article.findViewById(R.id.comment_top);
		waitFor(shows(label, "评论(10)"));
		StandInServer.failNext("api.portal.example/portal_api/api/v2/comment/index");
		loadMore(comments);
		AppDriver.settle(2000);
		loadMore(comments);
		waitFor(shows(label, "评论(11)"));
	}

	// ---- the older chat ----

	static Intent chatIntent() {
		ProjectDetailBean detail = new ProjectDetailBean();
		detail.setPrjectid("102");
		detail.setProjectname("鲜果茶坊");
		detail.setIdCpinfo("20891");
		detail.setIdCt("7");
		return intent(TongBaoActivity.class).putExtra("projectDetailBean", detail).putExtra("url", "").putExtra("from", "detail");
	}

	@Test
	public void chatWithoutAConnectionOffersAMessageAndAFreeCall() throws Exception {
		final TongBaoActivity chat = AppDriver.open(TongBaoActivity.class, chatIntent());
		assertEquals("鲜果茶坊-咨询", ((TextView) chat.findViewById(R.id.title_middle_tv)).getText().toString());
		assertEquals(View.VISIBLE, chat.findViewById(R.id.tongbao_offline).getVisibility());
		assertEquals(View.GONE, chat.findViewById(R.id.tongbao_online).getVisibility());
		assertTrue(((TextView) chat.findViewById(R.id.tongbao_offline_info_tv)).getText().toString().contains("在线留言"));
		// leave a message: the form is checked, then stored on the project
		click(chat, R.id.tongbao_offline_msg_btn);
		assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) chat.findViewById(R.id.tongbao_offline_msg_name)).setText("张先生");
		((EditText) chat.findViewById(R.id.tongbao_offline_msg_phonenum)).setText("12800000000");
		((EditText) chat.findViewById(R.id.tongbao_offline_msg_content)).setText("请寄加盟资料");
		click(chat, R.id.tongbao_offline_msg_btn);
		assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
		((EditText) chat.findViewById(R.id.tongbao_offline_msg_phonenum)).setText("13800000005");
		int before = PortalRoutes.consults().size();
		click(chat, R.id.tongbao_offline_msg_btn);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "留言成功，我们会尽快与您联系".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertEquals(before + 1, PortalRoutes.consults().size());
		assertEquals("请寄加盟资料", PortalRoutes.consults().get(before).getString("consulttext"));
		assertEquals("", ((EditText) chat.findViewById(R.id.tongbao_offline_msg_content)).getText().toString());
		// a free call to a valid mobile number
		((EditText) chat.findViewById(R.id.tongbao_offline_phonenum)).setText("1380000");
		click(chat, R.id.tongbao_offline_call_btn);
		assertEquals("电话号码格式不正确", ShadowToast.getTextOfLatestToast());
		((EditText) chat.findViewById(R.id.tongbao_offline_phonenum)).setText("13800000005");
		click(chat, R.id.tongbao_offline_call_btn);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "呼叫成功，请注意接听来电".equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	@Test
	public void chatShowsTheCompanysMessagesAndRefusesToSendWithoutAConnection() throws Exception {
		TongBaoActivity chat = AppDriver.open(TongBaoActivity.class, chatIntent());
		chat.sendBroadcast(new Intent("cn.selmezo.android.newmsg").putExtra("msg", "您好，有什么可以帮您？").putExtra("line", "客服小美"));
		// the conversation list (shown once connected) holds it
		final ListView messages = (ListView) chat.findViewById(R.id.content_lv);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return messages.getAdapter().getCount() == 1;
			}
		});
		assertEquals("您好，有什么可以帮您？", ((cn.selmezo.android.modules.project.entity.TongBaoUserBean) messages.getAdapter().getItem(0)).getUserContent());
		((EditText) chat.findViewById(R.id.mess_et)).setText("加盟费多少？");
		click(chat, R.id.mess_iv);
		assertEquals("会话连接已断开，请给他留言", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void chatLoggedInOnTheChatHostSendsToTheAgentAndShowsTheReply() throws Exception {
		// a screen of the app logs in first (SmackManager.init on resume), as before any chat opens
		ChatTest.newChatProcess();
		final BlockingQueue<Message> toAgent = new LinkedBlockingQueue<Message>();
		XMPPConnection agent = ChatTest.loggedIn("20891", "agent20891");
		try {
			agent.addPacketListener(new PacketListener() {
				public void processPacket(Packet packet) {
					if (((Message) packet).getType() == Message.Type.chat) {
						toAgent.add((Message) packet);
					}
				}
			}, new PacketTypeFilter(Message.class));
			AppDriver.open(MyMessageActivity.class, null);
			ChatTest.runLoginService();
			final TongBaoActivity chat = AppDriver.open(TongBaoActivity.class, chatIntent());
			assertEquals(View.GONE, chat.findViewById(R.id.tongbao_offline).getVisibility());
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return !chat.loadingDialog.isShowing();
				}
			});
			((EditText) chat.findViewById(R.id.mess_et)).setText("加盟费多少？");
			click(chat, R.id.mess_iv);
			Message sent = toAgent.poll(10, TimeUnit.SECONDS);
			assertNotNull(sent);
			assertEquals("加盟费多少？", sent.getBody());
			Message reply = new Message(sent.getFrom(), Message.Type.chat);
			reply.setBody("您好，加盟费五万");
			agent.sendPacket(reply);
			ListView messages = (ListView) chat.findViewById(R.id.content_lv);
			waitFor(shows(messages, "您好，加盟费五万"));
			assertTrue(AppDriver.texts(messages).contains("加盟费多少？"));
		} finally {
			ChatTest.disconnect(agent);
			ChatTest.newChatProcess();
		}
	}
}
