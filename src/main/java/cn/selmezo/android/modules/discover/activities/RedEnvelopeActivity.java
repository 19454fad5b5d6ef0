/*
 * Screen showing a paged pull-to-refresh list of red-envelope entries. setupListView wires the
 * views and shows the loading placeholder, then requests a refresh. Loading runs on a
 * RedEnvelopeLoadThread and results come back through uiHandler, a RedEnvelopeHandler. findViews
 * must run before setupListView, as onCreate does, because setupListView uses the views it finds.
 */
package cn.selmezo.android.modules.discover.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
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

/**
 * 创业红包
 */
public class RedEnvelopeActivity extends BaseSwipeActivity {

    private ImageView backButton;
    private TextView titleText;
    PlaceholderAdapter statusAdapter;
    /** 加载更多列表 */
    PullToRefreshListView pullListView;
    /** 列表 */
    ListView listView;

    /**
     * While set, initScreen starts no new loader thread.
     */
    boolean loaded = false;
    boolean loading = false;
    int page = 0;
    int pageSize = 10;

    /**
     * envelopes and displayedEnvelopes are kept separate, in the same way as FindAppActivity's
     * appList and displayedApps.
     */
    List envelopes = new ArrayList();
    List displayedEnvelopes = new ArrayList();

    @SuppressLint({"HandlerLeak", "SimpleDateFormat"})
    Handler uiHandler = new RedEnvelopeHandler(this);
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Built over displayedEnvelopes itself, so changes made to that list show after
     * notifyDataSetChanged.
     */
    ProjectAdapter redEnvelopeAdapter;

    protected void findViews() {
        pullListView = (PullToRefreshListView) findViewById(R.id.red_envelope_list);
        backButton = (ImageView) findViewById(R.id.title_left_iv);
        titleText = (TextView) findViewById(R.id.title_middle_tv);
    }

    protected void initScreen() {
        // Loading is skipped once loaded is true; only initScreen checks it here.
        if (!loaded) {
            new RedEnvelopeLoadThread(this).start();
        }
    }

    protected void setupListView() {
        titleText.setText("创业红包");
        backButton.setOnClickListener(new RedEnvelopeBackListener(this));
        statusAdapter = new PlaceholderAdapter(this, R.drawable.xiaoshang_loading, "加载中...", new RedEnvelopeRetryListener(this));
        pullListView.setPullLoadEnabled(false);
        /** 启用或禁用滑动到底部自动加载更多功能 */
        pullListView.setScrollLoadEnabled(true);
        // The inner ListView is taken before the adapters are attached, because every list setting
        // below applies to it.
        listView = pullListView.getRefreshableView();
        listView.setDivider(null);
        redEnvelopeAdapter = new ProjectAdapter(this, displayedEnvelopes, false, "12");
        // The status placeholder is attached first; redEnvelopeAdapter is built but not attached
        // in this method.
        listView.setAdapter(statusAdapter);
        redEnvelopeAdapter.notifyDataSetChanged();
        pullListView.setOnRefreshListener(new RedEnvelopePullListener(this));
        // The refresh listener is registered on the line above, so the initial refresh requested
        // here is delivered to it.
        pullListView.doPullRefreshing(true, 500);
        // Item clicks go to the inner ListView, so they work for whichever adapter is attached.
        listView.setOnItemClickListener(new RedEnvelopeItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_envelope);
        findViews();
        setupListView();
    }

}
