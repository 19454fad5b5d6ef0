/*
 * Lets the user pick a search term, records it in a local search-history table and opens the
 * project result list for it. onCreate finds the views and builds the history list (a hot-search
 * header, the history rows and a footer that shows a prompt or clears history), the editor
 * listeners and the suggestion list. onResume then reloads history from the database, newest
 * first. search() inserts the term or refreshes its time, hides the keyboard and starts
 * ProjectSortListActivity with the term as keyword and title, plus a "from" tag for the entry
 * point. Because history reloads in onResume, coming back from the results shows that term at the
 * top.
 */
package cn.selmezo.android.modules.project;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.database.AppDatabaseHelper;
import cn.selmezo.android.common.widget.ClearEditText;
import cn.selmezo.android.common.widget.ResizeRelativeLayout;
import cn.selmezo.android.modules.base.BaseSwipeActivity;
import cn.selmezo.android.modules.project.entity.ProjectSearchHistoryBean;
import cn.selmezo.android.modules.project.widget.HotSearchView;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ProjectSearchActivity extends BaseSwipeActivity {
    ClearEditText searchEdit;
    /**
     * Rows of the history table. loadHistory replaces this list rather than refilling it, and it
     * starts empty so nothing sees null before the first load.
     */
    List<ProjectSearchHistoryBean> historyList;
    /**
     * Text of the search box, copied by loadSuggest just before each suggestion task starts.
     */
    String keyword;
    ListView suggestListView;
    private ImageView backImageView;
    private TextView cancelTextView;
    private ListView historyListView;
    private HotSearchView searchHeaderView;
    private TextView emptyTextView;
    List<String> suggestList;
    ResizeRelativeLayout mainLayout;
    private ProjectSearchHistoryAdapter historyAdapter;
    ProjectSearchSuggestAdapter suggestAdapter;
    public ProjectSearchActivity() {
        historyList = new ArrayList();
        keyword = "";
        suggestList = new ArrayList();
    }

    /**
     * Does nothing for an empty or null term. i picks the "from" tag: 0 gives "8_0" and 1 gives
     * "8_2". Any other value sends no "from" extra, so the list screen keeps its default of "-1".
     */
    final void search(String s, int i)
    {
	    if(!TextUtils.isEmpty(s)){
	        try{
				
				Dao dao = AppDatabaseHelper.getInstance(this).getProjectSearchHistoryDao();
				// Looks the term up by exact text. If several rows match, only the first is
				// touched.
				List list = dao.queryBuilder().where().eq("searchWords", s).query();
				if(list != null && list.size() > 0)
				{
					((ProjectSearchHistoryBean)list.get(0)).setSearchTime(System.currentTimeMillis());
					dao.update((ProjectSearchHistoryBean)list.get(0));
				} else
				{
					ProjectSearchHistoryBean psbean = new ProjectSearchHistoryBean();
					psbean.setSearchTime(System.currentTimeMillis());
					psbean.setSearchWords(s);
					dao.create(psbean);
				}
	        }catch(Exception e)
	        {
	            // A database failure is only logged. The keyboard is still hidden and the result
	            // screen still opens.
	            e.printStackTrace();
	        }
	        ((InputMethodManager)getSystemService("input_method")).hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
	        Intent intent = new Intent(this, ProjectSortListActivity.class);
	        Bundle bundle = new Bundle();
	        switch(i)
	        {
	        default:
	            break;
	
	        case 0:
	            bundle.putString("from", "8_0");
	            break;
			case 1:
                bundle.putString("from", "8_2");
                break;
	        }
	        // keyword and title carry the same text: the list screen filters by keyword and shows
	        // title in its header.
	        bundle.putString("keyword", s);
	        bundle.putString("title", s);
	        intent.putExtras(bundle);
	        startActivity(intent);
	        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	    }
	}
	

	/**
	 * The compress listener on the resizable root gets this activity, so it can switch between the
	 * history and suggestion lists.
	 */
	private void initSuggestList()
    {
        suggestAdapter = new ProjectSearchSuggestAdapter(this);
        mainLayout.setOnCompressListener(new ProjectSearchToggleListener(this));
        suggestListView.setAdapter(suggestAdapter);
        suggestListView.setDivider(null);
    }
	
	/**
	 * Closes with the same "momentary" animation pair that the back key uses, instead of the base
	 * class behaviour.
	 */
	@Override
	public void closeWithAnimation()
    {
        finish();
        overridePendingTransition(R.anim.momentary, R.anim.momentary);
    }

    @SuppressLint("HandlerLeak")
    final void hideKeyboard()
    {
        ((InputMethodManager)getSystemService("input_method")).hideSoftInputFromWindow(mainLayout.getWindowToken(), 0);
    }
    
    final void loadHistory()
    {
	    try
	    {
	        // orderBy with false sorts by searchTime descending, so the most recent search comes
	        // first.
	        historyList = AppDatabaseHelper.getInstance(this).getProjectSearchHistoryDao().queryBuilder().orderBy("searchTime", false).query();
	        if(historyList == null)
	        {
	            historyList = new ArrayList();
	        }
	        // The footer doubles as the empty-state message: it is blank when rows exist and shows
	        // a prompt when there are none.
	        if(historyList.size() > 0)
	        {
	            emptyTextView.setText("");
	        } else
	        {
	            emptyTextView.setText("\u6682\u65E0\u641C\u7D22\u5386\u53F2\u8BB0\u5F55");
	        }
	        historyAdapter.notifyDataSetInvalidated();
	        return;
	    }
	    catch(SQLException sqlexception)
	    {
	        // On failure, the previous list and footer text stay as they were.
	        sqlexception.printStackTrace();
	    }
	}

	final void loadSuggest()
	{
			// keyword is captured before the task starts, so it holds the text that triggered this
			// lookup.
			keyword = searchEdit.getText().toString();
	        (new ProjectSearchSuggestTask(this)).execute(new String[] {
	            ""
	        });
    }

	@SuppressLint("CutPasteId")
	protected void findViews()
	{
		mainLayout = (ResizeRelativeLayout)findViewById(R.id.projectsearch_main_rrl);
		searchEdit = (ClearEditText)findViewById(R.id.projectsearch_topsearch_et);
        backImageView = (ImageView)findViewById(R.id.back_iv);
        cancelTextView = (TextView)findViewById(R.id.projectsearch_topcancel_tv);
        historyListView = (ListView)findViewById(R.id.projectsearch_history_lv);
        suggestListView = (ListView)findViewById(R.id.projectsearch_lianxiang_lv);
	}

    private void bindListeners()
    {
        searchEdit.setOnEditorActionListener(new ProjectSearchEditorActionListener(this));
        searchEdit.addTextChangedListener(new ProjectSearchTextWatcher(this));
        cancelTextView.setOnClickListener(new ProjectSearchButtonListener(this));
    }
	
	/**
	 * Header and footer are added before setAdapter, which ListView requires on older Android
	 * versions.
	 */
	private void initHistoryList()
    {
        searchHeaderView = new HotSearchView(this);
        emptyTextView = new TextView(this);
        emptyTextView.setText("");
        emptyTextView.setTextSize(18F);
        emptyTextView.setTextColor(getResources().getColorStateList(R.color.red));
        // The footer is also clickable and hands off to the clear-history listener.
        emptyTextView.setOnClickListener(new ProjectSearchClearHistoryListener(this));
        historyListView.addHeaderView(searchHeaderView);
        historyListView.addFooterView(emptyTextView);
        emptyTextView.setPadding(20, 20, 20, 20);
        // 17 is Gravity.CENTER, which centres the footer text both ways.
        emptyTextView.setGravity(17);
        historyAdapter = new ProjectSearchHistoryAdapter(this);
        historyListView.setAdapter(historyAdapter);
        historyListView.setDivider(null);
    }
    
    /**
     * Must run before loadHistory in onResume, because that method uses emptyTextView and
     * historyAdapter, which are created here.
     */
    protected void initScreen()
    {
        initHistoryList();
        bindListeners();
        initSuggestList();
        backImageView.setOnClickListener(new ProjectSearchBackListener(this));
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // 1 is Window.FEATURE_NO_TITLE. It has to be requested before setContentView.
        requestWindowFeature(1);
        setContentView(R.layout.activity_projectsearch);
        findViews();
        initScreen();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        boolean flag;
        // Key code 4 is KEYCODE_BACK. Back closes the screen with the same animation as
        // closeWithAnimation and consumes the event; other keys go to the base class.
        if(keyevent.getKeyCode() == 4)
        {
            finish();
            overridePendingTransition(R.anim.momentary, R.anim.momentary);
            flag = true;
        } else
        {
            flag = super.onKeyDown(i, keyevent);
        }
        return flag;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reloads on every return to the screen, so searches made from here show up without a
        // restart.
        loadHistory();
    }

    @Override
    public void onWindowFocusChanged(boolean flag)
    {
        super.onWindowFocusChanged(flag);
        // Each time the window regains focus, the search box takes focus again.
        if(flag)
        {
            searchEdit.requestFocus();
        }
    }
}
