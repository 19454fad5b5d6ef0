/*
 * Shows a filtered, paged list of projects for a keyword, a category or a hot-search type taken
 * from the launching intent. onCreate fills the filter option lists, reads the extras, creates the
 * handler and finds the views. It then sets the title and wires up the filter buttons and the
 * pull-to-refresh list, which starts on a loading placeholder. The money, area and sort buttons
 * share one drop-down list whose adapter mode follows the selected button: selectTab opens it and
 * hideSearchList closes it. loadPage turns the current filter fields, a page number and the page
 * size into a query URL in requestUrl, and records the filter values as a user action.
 */
package cn.selmezo.android.modules.project;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.list.PlaceholderAdapter;
import cn.selmezo.android.common.list.ProjectAdapter;
import cn.selmezo.android.common.widget.PressedLayout;
import cn.selmezo.android.common.widget.TextHeaderView;
import cn.selmezo.android.common.widget.pullrefreshview.PullToRefreshListView;
import cn.selmezo.android.common.widget.pullrefreshview.RefreshableListView;
import cn.selmezo.android.modules.base.BaseSwipeActivity;
import cn.selmezo.android.modules.useraction.UserActionTracker;

import java.util.ArrayList;
import java.util.List;

public class ProjectSortListActivity extends BaseSwipeActivity {
	List itemList;
    /**
     * The list handed to sortAdapter in initListView.
     */
    List resultList;
    TextView sortTextView;
    TextView areaTextView;
    TextView moneyTextView;
    TextView titleTextView;
    RefreshableListView refreshableView;
    PullToRefreshListView pullRefreshListView;
    private RelativeLayout contentLayout;
    PlaceholderAdapter loadingView;
    ProjectAdapter sortAdapter;
    ListView searchListView;
    private ImageView titleLeftImage;
    private ImageView titleRightImage;
    private PressedLayout moneyButton;
    private PressedLayout areaButton;
    private PressedLayout sortButton;
    TextHeaderView headerView;
    protected boolean dataLoaded = false;
    List moneyOptions;
    List areaOptions;
    List sortOptions;
    /**
     * Comes from the "from" extra and defaults to "-1". It is passed on to ProjectAdapter.
     */
    private String fromTag;
    String requestUrl;
    String itemTypeId;
    /**
     * Numeric twin of itemTypeId. Within this class it is set only from the hot-search type in
     * initTitle.
     */
    int itemTypeIdNum;
    String areaType;
    int areaTypeNum;
    String sortType;
    int sortTypeNum;
    private String categoryId;
    private String hotSearchViewTypeId;
    private String subTypeId;
    private String keyword;
    private String title;
    boolean refreshing;
    int page;
    /**
     * Sent as "page.size" on every request built by loadPage.
     */
    int pageSize;
    String resultDescription;
    /**
     * Created here and created again in initListView. selectTab and the drop-down list use the
     * later instance.
     */
    SortListAdapter searchAdapter;
    
    public ProjectSortListActivity(){
        itemList = new ArrayList();
        resultList = new ArrayList();
        moneyOptions = new ArrayList();
        areaOptions = new ArrayList();
        sortOptions = new ArrayList();
        fromTag = "-1";
        requestUrl = "";
        itemTypeId = "";
        itemTypeIdNum = 0;
        areaType = "";
        areaTypeNum = 0;
        sortType = "";
        sortTypeNum = 0;
        categoryId = "";
        hotSearchViewTypeId = "";
        subTypeId = "";
        keyword = "";
        title = "";
        refreshing = false;
        page = 0;
        pageSize = 10;
        resultDescription = "";
        searchAdapter = new SortListAdapter(this);
    }

    /**
     * Returns s1 when the key is absent or maps to null; an empty string stored under the key is
     * returned as it is.
     */
    private String getStringOrDefault(Bundle bundle, String s, String s1)
    {
        String s2 = bundle.getString(s);
        if(s2 != null){
            s1 = s2;
        }
        return s1;
    }
    
    /**
     * Example: keyword "abc", other filters empty, i = 2. The parameter list is
     * search_LIKE_itemName=abc, page=2, page.size=10, so the base URL gets
     * "?search_LIKE_itemName=abc&page=2&page.size=10" and s becomes "abc;-1;-1;-1;-1;-1".
     * requestUrl is rebuilt from the base each call, so earlier parameters never pile up. No
     * request is sent here.
     */
    final void loadPage(int i)
    {
	    requestUrl = "http://api.catalog.example/catalog_api/api/v1/category/index/list";
	    List list = new ArrayList();
	    // s collects the filter values, "-1" for each unset one, for user-action tracking
	    String s = "";
	    if(!TextUtils.isEmpty(keyword))
	    {
	        list.add((new StringBuilder("search_LIKE_itemName=")).append(keyword).toString());
	        s = (new StringBuilder(String.valueOf(s))).append(keyword).append(";").toString();
	    } else
	    {
	        s = (new StringBuilder(String.valueOf(s))).append("-1;").toString();
	    }
	    if(!TextUtils.isEmpty(categoryId))
	    {
	        list.add((new StringBuilder("categoryId=")).append(categoryId).toString());
	        s = (new StringBuilder(String.valueOf(s))).append(categoryId).append(";").toString();
	    } else
	    {
	        s = (new StringBuilder(String.valueOf(s))).append("-1;").toString();
	    }
	    if(!TextUtils.isEmpty(subTypeId))
	    {
	        list.add((new StringBuilder("subTypeId=")).append(subTypeId).toString());
	        s = (new StringBuilder(String.valueOf(s))).append(subTypeId).append(";").toString();
	    } else
	    {
	        s = (new StringBuilder(String.valueOf(s))).append("-1;").toString();
	    }
	    if(!TextUtils.isEmpty(itemTypeId))
	    {
	        list.add((new StringBuilder("itemTypeId=")).append(itemTypeId).toString());
	        s = (new StringBuilder(String.valueOf(s))).append(itemTypeId).append(";").toString();
	    } else
	    {
	        s = (new StringBuilder(String.valueOf(s))).append("-1;").toString();
	    }
	    if(!TextUtils.isEmpty(areaType))
	    {
	        list.add((new StringBuilder("areaType=")).append(areaType).toString());
	        s = (new StringBuilder(String.valueOf(s))).append(areaType).append(";").toString();
	    } else
	    {
	        s = (new StringBuilder(String.valueOf(s))).append("-1;").toString();
	    }
	    if(!TextUtils.isEmpty(sortType))
	    {
	        list.add((new StringBuilder("sortType=")).append(sortType).toString());
	        // sortType is the last field, so no ';' follows it. s always holds six fields with
	        // five separators.
	        s = (new StringBuilder(String.valueOf(s))).append(sortType).toString();
	    } else
	    {
	        s = (new StringBuilder(String.valueOf(s))).append("-1").toString();
	    }
	    // Page and page size are always added, so the list is never empty and the first parameter
	    // always gets '?'.
	    list.add((new StringBuilder("page=")).append(i).toString());
	    list.add((new StringBuilder("page.size=")).append(pageSize).toString());
	    for(int j = 0; j < list.size(); j++)
	    {
	        if(j == 0)
	        {
	            requestUrl = (new StringBuilder(String.valueOf(requestUrl))).append("?").toString();
	        } else
	        {
	            requestUrl = (new StringBuilder(String.valueOf(requestUrl))).append("&").toString();
	        }
	        requestUrl = (new StringBuilder(String.valueOf(requestUrl))).append((String)list.get(j)).toString();
	    }
	    UserActionTracker.recordAction(getApplicationContext(), "", s);
	}
    
    /**
     * i = 0, 1 and 2 select the money, area and sort buttons; any other value leaves all three
     * cleared. The same i is passed to the drop-down adapter as its mode.
     */
    final void selectTab(int i)
    {
        moneyButton.setSelected(false);
        areaButton.setSelected(false);
        sortButton.setSelected(false);
        switch(i)
        {
        case 0:
            moneyButton.setSelected(true);
            break;

        case 1:
            areaButton.setSelected(true);
            break;

        case 2:
            sortButton.setSelected(true);
            break;
        }
        searchAdapter.setMode(i);
        // Shows the drop-down list only when it is GONE, so calling again while it is open just
        // changes the mode.
        if(searchListView.getVisibility() == android.view.View.GONE)
        {
            searchListView.setVisibility(android.view.View.VISIBLE);
        }
    }

    /**
     * With no extras, every field keeps the value set in the constructor.
     */
    private void readIntent()
    {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            categoryId = getStringOrDefault(bundle, "type_id", "");
            subTypeId = getStringOrDefault(bundle, "sub_type_id", "");
            keyword = getStringOrDefault(bundle, "keyword", "");
            title = getStringOrDefault(bundle, "title", "");
            hotSearchViewTypeId = getStringOrDefault(bundle, "ProjectHotSearchViewTypeId", "");
            // ProjectSearchActivity sends "8_0" or "8_2" here. Without the extra the tag stays
            // "-1".
            fromTag = getStringOrDefault(bundle, "from", "-1");
        }
    }
    
    /**
     * Eight money entries, nine area entries and two sort entries. The second sort entry pairs a
     * label with the value "datetimeDesc", split by ';'.
     */
    private void initSortOptions()
    {
        moneyOptions.add("");
        moneyOptions.add("");
        moneyOptions.add("");
        moneyOptions.add("");
        moneyOptions.add("");
        moneyOptions.add("");
        moneyOptions.add("");
        moneyOptions.add("");
        areaOptions.add("");
        areaOptions.add("");
        areaOptions.add("");
        areaOptions.add("");
        areaOptions.add("");
        areaOptions.add("");
        areaOptions.add("");
        areaOptions.add("");
        areaOptions.add("");
        sortOptions.add("");
        sortOptions.add("\u6700\u65B0;datetimeDesc");
    }

    private void initTitle()
    {
        titleLeftImage.setOnClickListener(new ProjectSortBackListener(this));
        // A hot-search type overrides the keyword. The keyword is cleared so loadPage filters by
        // item type instead, and the passed title moves from the title bar onto the money filter
        // label.
        if(TextUtils.isEmpty(hotSearchViewTypeId))
        {
            titleTextView.setText(title);
        } else
        {
            titleTextView.setText("");
            keyword = "";
            itemTypeId = hotSearchViewTypeId;
            // hotSearchViewTypeId must be a decimal integer string, otherwise parseInt throws
            // NumberFormatException during onCreate.
            itemTypeIdNum = Integer.parseInt(hotSearchViewTypeId);
            moneyTextView.setText(title);
        }
        // The right title image is always shown and opens a search from this screen.
        titleRightImage.setVisibility(View.VISIBLE);
        titleRightImage.setImageResource(R.drawable.sy_so_q);
        titleRightImage.setOnClickListener(new ProjectSortSearchListener(this));
    }

    private void bindClicks()
    {
        moneyButton.setOnClickListener(new ProjectSortFilterListener(this));
        areaButton.setOnClickListener(new SortToggleOneListener(this));
        sortButton.setOnClickListener(new SortToggleTwoListener(this));
    }
    
    private void initListView()
    {
        headerView = new TextHeaderView(this);
        // Load-more is switched off both by pulling and by scrolling, so only pull-down refresh is
        // active at this point.
        pullRefreshListView.setPullLoadEnabled(false);
        pullRefreshListView.setHasMoreData(false);
        pullRefreshListView.setScrollLoadEnabled(false);
        refreshableView = (RefreshableListView)pullRefreshListView.getRefreshableView();
        refreshableView.addHeaderView(headerView);
        // The header is added before any adapter is set and hidden at once, so it takes no space
        // until shown.
        headerView.hide();
        refreshableView.setDivider(null);
        // The list shows this loading placeholder first. sortAdapter is built over resultList but
        // is not attached here.
        loadingView = new PlaceholderAdapter(this, R.drawable.xiaoshang_loading, "", new SortRefreshListener(this));
        sortAdapter = new ProjectAdapter(this, resultList, false, fromTag);
        sortAdapter.notifyDataSetChanged();
        pullRefreshListView.setOnRefreshListener(new SortPullRefreshListener(this));
        refreshableView.setAdapter(loadingView);
        // Starts a refresh straight away, passing a 500 ms delay, so the first load runs without
        // any user gesture.
        pullRefreshListView.doPullRefreshing(true, 500L);
        searchListView.setDivider(null);
        searchListView.setVerticalScrollBarEnabled(false);
        searchAdapter = new SortListAdapter(this);
        searchListView.setAdapter(searchAdapter);
    }
    
    /**
     * Undoes selectTab: it clears all three button states and hides the drop-down list if it is
     * showing.
     */
    final void hideSearchList()
    {
        moneyButton.setSelected(false);
        areaButton.setSelected(false);
        sortButton.setSelected(false);
        if(searchListView.getVisibility() == android.view.View.VISIBLE)
        {
            searchListView.setVisibility(View.GONE);
        }
    }
    
    protected void findViews()
    {
        titleLeftImage = (ImageView)findViewById(R.id.title_left_iv);
        titleTextView = (TextView)findViewById(R.id.title_middle_tv);
        titleRightImage = (ImageView)findViewById(R.id.title_right_iv);
        moneyButton = (PressedLayout)findViewById(R.id.sortlist_money_btn);
        areaButton = (PressedLayout)findViewById(R.id.sortlist_area_btn);
        sortButton = (PressedLayout)findViewById(R.id.sortlist_sort_btn);
        moneyTextView = (TextView)findViewById(R.id.sortlist_money_tv);
        areaTextView = (TextView)findViewById(R.id.sortlist_area_tv);
        sortTextView = (TextView)findViewById(R.id.sortlist_sort_tv);
        contentLayout = (RelativeLayout)findViewById(R.id.sortlist_content_rl);
        pullRefreshListView = (PullToRefreshListView)findViewById(R.id.sortlist_content_ptrlv);
        searchListView = (ListView)findViewById(R.id.sortlist_search_lv);
    }

    /**
     * Starts the load thread only while dataLoaded is false, so a repeated call does not reload
     * data that is already loaded.
     */
    protected void initScreen()
    {
        if(!dataLoaded)
        {
            (new ProjectSortLoadThread(this)).start();
        }
    }

    protected void initViews()
    {
        bindClicks();
        initListView();
    }

    @SuppressLint("HandlerLeak")
	protected void initHandler()
    {
        // The handler receives this activity, so it can update the views on the UI thread.
        handler = new ProjectSortListHandler(this);
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        requestWindowFeature(1);
        setContentView(R.layout.activity_project_sortlist);
        // Order matters: the option lists exist before any view uses them, readIntent runs before
        // initTitle reads title and hotSearchViewTypeId, and before initListView passes fromTag
        // on. findViews must also precede every step that touches a view.
        initSortOptions();
        readIntent();
        initHandler();
        findViews();
        initTitle();
        initViews();
    }
}
