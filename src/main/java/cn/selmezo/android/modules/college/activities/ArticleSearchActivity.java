package cn.selmezo.android.modules.college.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.database.AppDatabaseHelper;
import cn.selmezo.android.modules.base.BaseSwipeActivity;
import cn.selmezo.android.modules.college.entity.ArticleSearchHistoryBean;
import cn.selmezo.android.modules.user.utils.ToastUtil;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 文章搜索页面：输入关键字，显示搜索历史
 */
public class ArticleSearchActivity extends BaseSwipeActivity {

	EditText searchEdit;
	private ImageView backIv;
	private TextView searchTv;
	private ListView historyListView;
	private TextView clearTv;
	private SearchHistoryAdapter historyAdapter;

	List<ArticleSearchHistoryBean> history = new ArrayList<ArticleSearchHistoryBean>();

	/** 保存搜索记录并打开搜索结果 */
	final void saveSearch(String keyword) {
		if (TextUtils.isEmpty(keyword)) {
			return;
		}
		try {
			Dao dao = AppDatabaseHelper.getInstance(this).getArticleSearchHistoryDao();
			List list = dao.queryForEq("searchWords", keyword);
			ArticleSearchHistoryBean bean = list.size() > 0 ? (ArticleSearchHistoryBean) list.get(0) : new ArticleSearchHistoryBean();
			bean.setSearchWords(keyword);
			bean.setSearchTime(System.currentTimeMillis());
			dao.createOrUpdate(bean);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		ToastUtil.hideSoftInput(this, searchEdit);
		Intent intent = new Intent(this, ArticleSearchListActivity.class);
		intent.putExtra("keyword", keyword);
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	final void refreshHistory() {
		try {
			history = AppDatabaseHelper.getInstance(this).getArticleSearchHistoryDao().queryBuilder()
					.orderBy("searchTime", false).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		clearTv.setText(history.size() > 0 ? "" : "暂无搜索历史记录");
		historyAdapter.notifyDataSetChanged();
	}

	protected void findViews() {
		backIv = (ImageView) findViewById(R.id.back_iv);
		searchEdit = (EditText) findViewById(R.id.projectsearch_topsearch_et);
		searchTv = (TextView) findViewById(R.id.projectsearch_topcancel_tv);
		historyListView = (ListView) findViewById(R.id.projectsearch_history_lv);
	}

	protected void initScreen() {
		backIv.setOnClickListener(new SearchBackClickListener(this));
		searchTv.setOnClickListener(new SearchButtonClickListener(this));
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

		clearTv = new TextView(this);
		clearTv.setPadding(20, 20, 20, 20);
		clearTv.setGravity(Gravity.CENTER);
		clearTv.setOnClickListener(new ClearHistoryClickListener(this));
		historyListView.addFooterView(clearTv);
		historyAdapter = new SearchHistoryAdapter(this);
		historyListView.setAdapter(historyAdapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_projectsearch);
		findViews();
		initScreen();
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshHistory();
	}
}
