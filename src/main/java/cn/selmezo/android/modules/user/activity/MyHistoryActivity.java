/*
 * Lists project browse history from a local database, newest first, with an action to clear all of
 * it. initScreen attaches the adapter and loads once; onResume loads again and shows or hides the
 * no-record label by list size. clearHistory is package-visible, so listener classes in this
 * package can call it.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.database.AppDatabaseHelper;
import cn.selmezo.android.modules.base.BaseSwipeActivity;
import cn.selmezo.android.modules.useraction.UserActionTracker;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MyHistoryActivity extends BaseSwipeActivity {

	private ImageView backView;
	private TextView titleView;
	private ListView recordListView;
	TextView noRecordView;
	private TextView clearView;

	private BrowseHistoryAdapter historyAdapter;

	List historyList = new ArrayList();

	/**
	 * Skips the database when the list is null or empty. A deleteBuilder with no where clause
	 * removes every row, and the list is then reloaded.
	 */
	final void clearHistory() {
		if (null != historyList && historyList.size() > 0) {
			try {
				AppDatabaseHelper.getInstance(this)
						.getProjectBrowseHistoryDao().deleteBuilder().delete();
				loadHistory();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Sorts on createtime, newest first. Needs historyAdapter to exist, so it must not run before
	 * initScreen creates it.
	 */
	private void loadHistory() {

		try {
			historyList = AppDatabaseHelper.getInstance(this)
					.getProjectBrowseHistoryDao().queryBuilder()
					.orderBy("createtime", false).query();
			// The null guard keeps the size check in onResume from throwing.
			if (historyList == null) {
				historyList = new ArrayList();
			}
			historyAdapter.notifyDataSetInvalidated();
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	protected void findViews() {
		backView = (ImageView) findViewById(R.id.back_iv);
		titleView = (TextView) findViewById(R.id.title_tv);
		titleView.setText("");
		recordListView = (ListView) findViewById(R.id.record_lv);
		noRecordView = (TextView) findViewById(R.id.no_record_tv);

		clearView = (TextView) findViewById(R.id.right_tv);
		clearView.setText("");
	}

	protected void initScreen() {
		backView.setOnClickListener(new MyHistoryCloseListener(this));
		clearView.setOnClickListener(new MyHistoryRetryListener(this));

		historyAdapter = new BrowseHistoryAdapter(this);
		recordListView.setAdapter(historyAdapter);

		// On first start this load is followed by another in onResume.
		loadHistory();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_history);
		
		findViews();
		initScreen();
		
		UserActionTracker.trackEvent(getApplicationContext(),"");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every return, so rows added or removed while away are shown.
		loadHistory();
		
		// If the query failed, this checks whatever list loadHistory left in place.
		if(historyList.size() == 0) {
			noRecordView.setVisibility(View.VISIBLE);
		} else {
			noRecordView.setVisibility(View.GONE);
		}
	}
}
