/*
 * Lists projects of one type in a pull-to-refresh list. onCreate maps the "from" extra to
 * projectType and binds the views. setupViews then shows a loading placeholder, builds a
 * ProjectAdapter over the shared projects list for that type, and requests a pull refresh after
 * 500 ms. initScreen starts CompensationLoadThread only while dataLoaded is false. Paging
 * counters, flags, lists and compensationHandler are package-visible, so the helper objects built
 * with this activity can use them.
 */
package cn.selmezo.android.modules.discover.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.list.PlaceholderAdapter;
import cn.selmezo.android.common.list.ProjectAdapter;
import cn.selmezo.android.common.widget.pullrefreshview.PullToRefreshListView;
import cn.selmezo.android.modules.base.BaseSwipeActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CompensationActivity extends BaseSwipeActivity {
    private ImageView titleLeftImage;
    private TextView titleText;
    PullToRefreshListView pullListView;
    ListView listView;
    ProjectAdapter projectAdapter;
    PlaceholderAdapter loadingAdapter;
    /**
     * Stays "-1" when the extra is missing or is neither "1" nor "2". "1" selects "4" and "2"
     * selects "11"; for example, from "2" gives ProjectAdapter the type "11".
     */
    private String projectType = "-1";
    boolean dataLoaded = false;
    boolean refreshing = false;
    int page = 0;
    int pageSize = 10;
    List items = new ArrayList();
    List projects = new ArrayList();
    @SuppressLint({"SimpleDateFormat", "HandlerLeak"})
    Handler compensationHandler = new CompensationHandler(this);
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");


    @Override
    protected void findViews() {
        pullListView = (PullToRefreshListView) findViewById(R.id.compen_project_list);
        titleLeftImage = (ImageView) findViewById(R.id.title_left_iv);
        titleText = (TextView) findViewById(R.id.title_middle_tv);
    }

    @Override
    protected void initScreen() {
        if (!dataLoaded) {
            CompensationLoadThread loadThread = new CompensationLoadThread(this);
            loadThread.start();
        }
    }

    protected void setupViews() {
        titleText.setText("先行赔付");
        titleLeftImage.setOnClickListener(new FinishClickListener(this));
        loadingAdapter = new PlaceholderAdapter(this, R.drawable.xiaoshang_loading, "加载中...", new ReloadClickListener(this));
        pullListView.setPullLoadEnabled(false);
        pullListView.setScrollLoadEnabled(true);
        listView = (ListView) pullListView.getRefreshableView();
        listView.setDivider(null);

        // projectType must already be resolved here, which is why onCreate reads the extra before
        // calling setupViews.
        projectAdapter = new ProjectAdapter(this, projects, false, projectType);

        // The placeholder is attached first; projectAdapter is built but not yet set on the list.
        listView.setAdapter(loadingAdapter);
        projectAdapter.notifyDataSetChanged();

        pullListView.setOnRefreshListener(new RefreshListener(this));
        // Requests a refresh after 500 ms as soon as the views are wired, without waiting for a
        // user pull.
        pullListView.doPullRefreshing(true, 500L);

        listView.setOnItemClickListener(new EmptyItemClickListener(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compen_project);
        // An empty or missing extra leaves projectType at its default.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("from"))) {
            String from = getIntent().getStringExtra("from");
            if ("1".equals(from)) {
                projectType = "4";
            }
            if ("2".equals(from)) {
                projectType = "11";
            }
        }
        findViews();

        //Do setup residually
        setupViews();
    }

}
