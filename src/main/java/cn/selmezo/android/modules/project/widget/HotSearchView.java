/*
 * Shows a grid of hot search words fetched in the background and records searches. Construction
 * inflates the layout and starts HotWordFetcher on a new thread. The fetcher stores the list in
 * hotWords and messages the handler, which calls populateWords on the handler's thread to build
 * rows of four word cells. Tapping a cell goes through HotWordClickListener, which calls
 * saveSearchHistory before opening the results screen.
 */
package cn.selmezo.android.modules.project.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.database.AppDatabaseHelper;
import cn.selmezo.android.modules.project.entity.HotWordBean;
import cn.selmezo.android.modules.project.entity.ProjectSearchHistoryBean;
import cn.selmezo.android.modules.useraction.UserActionTracker;

import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.List;

public class HotSearchView extends RelativeLayout{
	/**
	 * Bound to the looper of the thread that constructs the view, so populateWords runs there
	 * instead of on the fetch thread.
	 */
	@SuppressLint("HandlerLeak") Handler handler = new HotSearchHandler(this);
	private LinearLayout wordsLayout;
	LinearLayout hotLayout;
	List hotWords=new ArrayList();
	private View rootView;

	public HotSearchView(Context context) {
		super(context);
		init();
	}
	
	/**
	 * Upserts by exact search text: an existing row only gets a new search time, otherwise a new
	 * row is created. Database errors are printed, and the action is still recorded.
	 */
	final void saveSearchHistory(String text) {
		try {
			Dao pshDao = AppDatabaseHelper.getInstance(getContext()).getProjectSearchHistoryDao();
			List<ProjectSearchHistoryBean> searchList = pshDao.queryBuilder().where().eq("searchWords", text).query();
			if(searchList!=null && searchList.size()>0){
				searchList.get(0).setSearchTime(System.currentTimeMillis());
				pshDao.update(searchList.get(0));
				
			}else{
				ProjectSearchHistoryBean psh = new ProjectSearchHistoryBean();
				psh.setSearchTime(System.currentTimeMillis());
				psh.setSearchWords(text);
				pshDao.create(psh);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		UserActionTracker.record(getContext(),"","" + text);
	}

	final void populateWords() {
		hotLayout.setVisibility(View.VISIBLE);		
		LinearLayout ll =null;
		int size = hotWords.size();
		int column = 4;
		// Ceiling division: 10 words give 9/4 + 1 = 3 rows, and 4 words give 1. With 0 words Java
		// truncates -1/4 to 0, so one row is still built.
		int row = (size-1) / column + 1;

		// Rows are appended to whatever wordsLayout already holds.
		for (int i = 0; i < row; i++) {
			ll = new LinearLayout(getContext());
			ll.setOrientation(LinearLayout.HORIZONTAL);
			// The row and each cell are added before their layout params are cast, because the
			// parent assigns LinearLayout.LayoutParams on addView; before that they are null.
			wordsLayout.addView(ll);
			((LinearLayout.LayoutParams) ll.getLayoutParams()).width = LayoutParams.MATCH_PARENT;
			for (int j = 0; j < column; j++) {
				int index = i * column + j;
				TextView textView = new TextView(getContext());
				ll.addView(textView);
				((LinearLayout.LayoutParams) textView.getLayoutParams()).width = LayoutParams.MATCH_PARENT;
				((LinearLayout.LayoutParams) textView.getLayoutParams()).weight = 1.0F;
				((LinearLayout.LayoutParams) textView.getLayoutParams()).leftMargin = 10;
				((LinearLayout.LayoutParams) textView.getLayoutParams()).topMargin = 10;
				((LinearLayout.LayoutParams) textView.getLayoutParams()).rightMargin = 10;
				((LinearLayout.LayoutParams) textView.getLayoutParams()).bottomMargin = 10;
				textView.setSingleLine();
				textView.setGravity(Gravity.CENTER);
				textView.setTextColor(this.getResources().getColorStateList(
						R.color.dark_gray_1));
				textView.setEllipsize(TextUtils.TruncateAt.END);
				textView.setBackgroundResource(R.drawable.keyword_bg);
				textView.setPadding(5, 20, 5, 20);
				textView.setTextSize(12F);

				// Cells past the last word are INVISIBLE rather than GONE, so they keep their
				// weight and the last row lines up with full rows; 10 words leave indexes 10 and
				// 11 blank.
				if (index > size - 1) {
					textView.setVisibility(View.INVISIBLE);
				} else {
					HotWordBean hot = (HotWordBean) hotWords.get(index);
					textView.setText(hot.getKeyName());
					textView.setOnClickListener(new HotWordClickListener(this,hot));
				}
			}

		}
	}

	/**
	 * Views must exist before the fetch starts, since the handler callback writes into hotLayout
	 * and wordsLayout.
	 */
	protected void init() {
		initViews();
		loadHotWords();
	}

	protected void initViews() {
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_project_hotsearch, this);
		
		hotLayout = (LinearLayout) rootView.findViewById(R.id.project_hotsearch_hot_ll);
		wordsLayout = (LinearLayout) rootView.findViewById(R.id.project_hotsearch_words_ll);
	}

	public void loadHotWords() {
		new Thread(new HotWordFetcher(this)).start();
	}
}
