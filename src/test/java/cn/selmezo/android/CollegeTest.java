package cn.selmezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennolio.bal.util.HttpUtil;

import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.college.activities.ArticleContentActivity;
import cn.selmezo.android.modules.college.activities.ArticleSearchActivity;
import cn.selmezo.android.modules.college.activities.ArticleSearchListActivity;
import cn.selmezo.android.modules.college.activities.CollegeActivity;
import cn.selmezo.android.modules.college.activities.CollegeMainActivity;
import cn.selmezo.android.modules.user.activity.PhoneQuickLoginActivity;

/** The business college: categories, a folder's articles, an article's collect, the article search. */
@RunWith(RobolectricTestRunner.class)
public class CollegeTest {

	@Before
	public void setUp() throws Exception {
		AppDriver.startServer();
		AppDriver.newProcess();
		AppPreferences.setFirstStart(false);
	}

	@Test
	public void collegeShowsItsCategoriesWithARedPointUntilTheNewArticlesAreRead() throws Exception {
		Activity college = DiscoverTest.openRow(R.id.college_rl);
		assertTrue(college instanceof CollegeMainActivity);
		final ListView categories = (ListView) college.findViewById(R.id.college_main_list);
		assertEquals(11, categories.getAdapter().getCount());
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return categories.getChildCount() > 0 && categories.getChildAt(0).findViewById(R.id.college_mes_redpoint).getVisibility() == View.VISIBLE;
			}
		});
		// reading the all-articles folder marks the new articles read
		ListView articles = openFolder("0");
		DiscoverTest.untilItems(articles, 10);
		assertEquals(10, articles.getAdapter().getCount() - articles.getFooterViewsCount() - articles.getHeaderViewsCount());
		ActivityController<CollegeMainActivity> again = Robolectric.buildActivity(CollegeMainActivity.class).setup();
		final ListView reread = (ListView) again.get().findViewById(R.id.college_main_list);
		AppDriver.settle(1500);
		assertEquals(View.GONE, reread.getChildAt(0).findViewById(R.id.college_mes_redpoint).getVisibility());
	}

	@Test
	public void aFolderPagesItsOwnArticles() throws Exception {
		List<JSONObject> all = DiscoverTest.data("discover/articles.json");
		ListView everything = openFolder("0");
		DiscoverTest.untilItems(everything, 10);
		int inFolder = 0;
		for (JSONObject a : all) {
			inFolder += "16".equals(a.getString("secondfolderid")) ? 1 : 0;
		}
		DiscoverTest.untilItems(openFolder("16"), inFolder);
	}

	@Test
	public void aCollectedArticleIsListedInTheUserCentreUntilUncollected() throws Exception {
		String userId = logIn();
		ListView articles = openFolder("0");
		DiscoverTest.untilItems(articles, 10);
		articles.performItemClick(articles.getChildAt(0), 0, 0);
		Intent open = AppDriver.waitForNextStarted((Activity) articles.getContext(), 1000);
		JSONObject newest = newest();
		ActivityController<ArticleContentActivity> article = Robolectric.buildActivity(ArticleContentActivity.class, open).setup();
		AppDriver.settle(1000);
		final View collect = article.get().findViewById(R.id.article_collect_iv);
		assertFalse(collect.isSelected());
		int before = collects(userId).size();
		collect.performClick();
		assertTrue(collect.isSelected());
		untilCollects(userId, before + 1);
		assertEquals(newest.getString("articleid"), collects(userId).get(0).getString("articleid"));

		// back on the screen it asks the server again and learns the collect's id
		article.pause().resume();
		AppDriver.settle(1000);
		assertTrue(collect.isSelected());
		collect.performClick();
		assertFalse(collect.isSelected());
		untilCollects(userId, before);
	}

	@Test
	public void anArticleShowsItsPageAndCollectingWithoutLoginOffersTheLogin() throws Exception {
		ArticleContentActivity article = openArticle(newest());
		AppDriver.idle();
		assertEquals("http://" + newest().getString("detailUrl"),
				shadowOf((WebView) article.findViewById(R.id.article_content_wv)).getLastLoadedUrl());
		article.findViewById(R.id.article_collect_iv).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.idle();
		assertEquals(PhoneQuickLoginActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anArticleWithAnHttpsLinkLoadsAndSharesThatLink() throws Exception {
		JSONObject bean = newest();
		String link = "https://" + bean.getString("detailUrl");
		bean.put("detailUrl", link);
		ArticleContentActivity article = openArticle(bean);
		AppDriver.idle();
		assertEquals(link, shadowOf((WebView) article.findViewById(R.id.article_content_wv)).getLastLoadedUrl());
		article.findViewById(R.id.article_share_iv).performClick();
		assertEquals(link, shadowOf(article).getNextStartedActivity().getStringExtra("sharedUrl"));
	}

	@Test
	public void searchListsTheMatchingArticlesAndKeepsTheKeyword() throws Exception {
		CollegeMainActivity college = AppDriver.open(CollegeMainActivity.class, null);
		college.findViewById(R.id.title_right_iv).performClick();
		Intent next = AppDriver.waitForNextStarted(college, 1000);
		ActivityController<ArticleSearchActivity> search = Robolectric.buildActivity(ArticleSearchActivity.class, next).setup();
		((EditText) search.get().findViewById(R.id.projectsearch_topsearch_et)).setText("加盟");
		search.get().findViewById(R.id.projectsearch_topcancel_tv).performClick();
		Intent results = AppDriver.waitForNextStarted(search.get(), 1000);
		assertEquals("加盟", results.getStringExtra("keyword"));
		Activity list = AppDriver.open(ArticleSearchListActivity.class, results);
		int matching = 0;
		for (JSONObject a : DiscoverTest.data("discover/articles.json")) {
			matching += a.getString("name").contains("加盟") || a.getString("content").contains("加盟") ? 1 : 0;
		}
		ListView found = DiscoverTest.listOf(list, R.id.college_list);
		DiscoverTest.untilItems(found, matching);
		assertTrue(AppDriver.texts(found).contains(newest("加盟").getString("name")));
		found.performItemClick(found.getChildAt(0), 0, 0);
		Intent article = AppDriver.waitForNextStarted(list, 1000);
		assertEquals(ArticleContentActivity.class.getName(), article.getComponent().getClassName());

		search.pause().resume();
		ListView history = (ListView) search.get().findViewById(R.id.projectsearch_history_lv);
		View used = history.getAdapter().getView(0, null, history);
		assertEquals("加盟", ((TextView) used.findViewById(R.id.item_project_search_history_tv)).getText().toString());
		used.performClick();
		assertEquals("加盟", AppDriver.waitForNextStarted(search.get(), 1000).getStringExtra("keyword"));
		TextView clear = (TextView) history.getAdapter().getView(1, null, history);
		clear.performClick();
		assertEquals(1, history.getAdapter().getCount());
		assertEquals("暂无搜索历史记录", clear.getText().toString());
	}

	// ---- helpers ----

	/** Opens a folder's article list with the folder id that CollegeActivity names. */
	static ListView openFolder(String folderId) {
		Intent intent = new Intent();
		intent.putExtra("secondFolderId", folderId);
		return DiscoverTest.listOf(AppDriver.open(CollegeActivity.class, intent), R.id.college_list);
	}

	static ArticleContentActivity openArticle(JSONObject article) {
		Intent intent = new Intent();
		intent.putExtra("artbean", JSON.parseObject(article.toJSONString(), cn.selmezo.android.modules.college.entity.ArticleBean.class));
		return AppDriver.open(ArticleContentActivity.class, intent);
	}

	/** The newest article (with the keyword in its name or content). */
	static JSONObject newest(String... keyword) throws Exception {
		JSONObject newest = null;
		for (JSONObject a : DiscoverTest.data("discover/articles.json")) {
			boolean matches = keyword.length == 0 || a.getString("name").contains(keyword[0]) || a.getString("content").contains(keyword[0]);
			if (matches && (newest == null || a.getLongValue("createtime") > newest.getLongValue("createtime"))) {
				newest = a;
			}
		}
		return newest;
	}

	/** Logs 13800000001 in at the server and stores what LoginHandler stores of it; answers the user id. */
	static String logIn() {
		Map<String, String> form = new HashMap<String, String>();
		form.put("phonenum", "13800000001");
		form.put("password", "123456");
		form.put("token", "");
		JSONObject user = JSON.parseObject(HttpUtil.post("http://api.appserver.example/app_api/api/v1/my/login", form));
		assertEquals("1", user.getString("respondcode"));
		AppPreferences.setLogin(true);
		AppPreferences.setPhoneNum(user.getString("phonenum"));
		AppPreferences.setNickname(user.getString("nickname"));
		AppPreferences.setLoginUuid(user.getString("uuid"));
		AppPreferences.setUserId(user.getString("userid"));
		return user.getString("userid");
	}

	/** The user's article collects as the user centre lists them. */
	static List<JSONObject> collects(String userId) {
		return JSON.parseArray(HttpUtil.get("http://api.app.example/app_api/api/v1/collect/myArticleCollects?userid=" + userId + "&page.size=10&page= 0"), JSONObject.class);
	}

	static void untilCollects(final String userId, final int count) throws Exception {
		AppDriver.until(new Callable<Boolean>() {
			public Boolean call() {
				return collects(userId).size() == count;
			}
		});
	}
}
