/*
 * Shows a search box above a list of past search terms kept in a local database, and turns each
 * submitted term into a saved history entry plus a launch of the result screen. onCreate sets the
 * layout, then findViews, then initScreen, which builds the list footer and adapter before
 * attaching listeners. onResume calls loadHistory each time the screen returns, so terms saved by
 * performSearch show up on the way back. performSearch and loadHistory are package-visible, so
 * listener classes in this package can call them. historyList is replaced with a fresh query
 * result on each load before the adapter is invalidated.
 */
package cn.selmezo.android.modules.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.database.AppDatabaseHelper;
import cn.selmezo.android.common.widget.ClearEditText;
import cn.selmezo.android.modules.base.BaseSwipeActivity;
import cn.selmezo.android.modules.user.entity.ClaimProjectSearchHistoryBean;
import cn.selmezo.android.modules.user.utils.ToastUtil;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ClaimProjectSearchActivity extends BaseSwipeActivity {

	ClearEditText searchEditText;
	private TextView cancelView;
	private ImageView backView;
	private ListView historyListView;

	private ClaimSearchHistoryAdapter historyAdapter;
	private TextView emptyView;

	/**
	 * Starts empty so the list has a value before the first load; loadHistory reassigns it rather
	 * than clearing it.
	 */
	List<ClaimProjectSearchHistoryBean> historyList = new ArrayList<ClaimProjectSearchHistoryBean>();

	/**
	 * Does nothing for a null or empty term. Otherwise it upserts by searchWords: a matching row
	 * gets a new searchTime, which moves it to the top of the descending list, and an unmatched
	 * term gets a new row. Database errors are caught and printed, so navigation to the result
	 * screen still happens.
	 */
	final void performSearch(String search) {
		if (!TextUtils.isEmpty(search)) {
			// save search
			try {
				Dao dao = AppDatabaseHelper.getInstance(this)
						.getClaimProjectSearchHistoryDao();

				List list = dao.queryBuilder().where().eq("searchWords", search)
						.query();
				// Only the first matching row is touched, so any duplicate rows keep their old
				// time.
				if (list != null && list.size() > 0) {
					((ClaimProjectSearchHistoryBean) list.get(0))
							.setSearchTime(System.currentTimeMillis());
					dao.update((ClaimProjectSearchHistoryBean) list.get(0));
				} else {
					ClaimProjectSearchHistoryBean bean = new ClaimProjectSearchHistoryBean();
					bean.setSearchTime(System.currentTimeMillis());
					bean.setSearchWords(search);
					dao.create(bean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// perform search
			ToastUtil.hideSoftInput(this, searchEditText);
			Intent intent = new Intent(this,
					ClaimProjectSearchListActivity.class);
			Bundle bundle = new Bundle();
			// The key "keyword" must match the key read by
			// ClaimProjectSearchListActivity.readKeyword.
			bundle.putString("keyword", search);
			intent.putExtras(bundle);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}

	/**
	 * Orders rows newest first on searchTime, where false means descending. The footer is blanked
	 * when rows exist and shows the no-history text when there are none. Needs initListView to
	 * have run first, because emptyView and historyAdapter are created there.
	 */
	final void loadHistory() {
		// get history
		try {
			historyList = AppDatabaseHelper.getInstance(this)
					.getClaimProjectSearchHistoryDao().queryBuilder()
					.orderBy("searchTime", false).query();

			// The null guard keeps the size check below from throwing.
			if (historyList == null) {
				historyList = new ArrayList();
			}
			
			if(historyList.size() > 0) {
				emptyView.setText("");
			} else {
				emptyView.setText("暂无搜索历史记录");
			}

			historyAdapter.notifyDataSetInvalidated();

		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	private void setListeners() {

		searchEditText
				.setOnEditorActionListener(new ClaimSearchEditorActionListener(
						this));

		cancelView.setOnClickListener(new ClaimSearchButtonListener(this));

	}

	/**
	 * The footer TextView serves as both the empty-state label and the clear-history trigger,
	 * through its click listener. It is added before setAdapter, which older Android versions
	 * require for footers.
	 */
	private void initListView() {

		emptyView = new TextView(this);
		emptyView.setText("");
		emptyView.setTextSize(18);
		emptyView.setTextColor(getResources().getColorStateList(
				R.color.red));
		emptyView.setOnClickListener(new ClaimSearchClearHistoryListener(this));
		historyListView.addFooterView(emptyView);
		emptyView.setPadding(20, 20, 20, 20);
		emptyView.setGravity(Gravity.CENTER);

		historyAdapter = new ClaimSearchHistoryAdapter(this);
		historyListView.setAdapter(historyAdapter);
		historyListView.setDivider(null);

	}

	/**
	 * Closes with the momentary animation on both sides, the same exit that onKeyDown uses for the
	 * back key.
	 */
	@Override
    public void closeWithAnimation() {
        finish();
        overridePendingTransition(R.anim.momentary, R.anim.momentary);
    }
    
	protected void findViews() {
		searchEditText = (ClearEditText) findViewById(R.id.projectsearch_topsearch_et);
		cancelView = (TextView) findViewById(R.id.projectsearch_topcancel_tv);
		backView = (ImageView) findViewById(R.id.back_iv);
		historyListView = (ListView) findViewById(R.id.claimprojectsearch_lv);
	}

	/**
	 * initListView must run before setListeners and before any loadHistory, because it creates
	 * emptyView and historyAdapter.
	 */
	protected void initScreen() {
		backView.setOnClickListener(new ClaimSearchBackListener(this));
		initListView();
		setListeners();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_claimprojectsearch);
		findViews();
		initScreen();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes back presses so the default transition is replaced by the momentary animation;
		// all other keys go to the superclass.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.momentary, R.anim.momentary);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadHistory();
	}

	// auto input method
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Only on gaining focus, such as returning from the result screen, is the cursor put back
		// in the search box.
		if (hasFocus) {
			searchEditText.requestFocus();
		}
	}

}
