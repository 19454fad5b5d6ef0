/*
 * Shows the user's collected projects in a pull-to-refresh list. Unlike the audit list, all setup
 * runs inside onCreateView: the refresh widget is located, the host is cast to
 * MyCollectionActivity, and then initView, initHandler and initDao run in that order. initView
 * installs a refresh listener and starts a refresh, and loadData starts a CollectFetchThread
 * unless a load is already running.
 */
package cn.selmezo.android.modules.user.upload;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.database.AppDatabaseHelper;
import cn.selmezo.android.common.list.PlaceholderAdapter;
import cn.selmezo.android.common.widget.pullrefreshview.PullToRefreshListView;
import cn.selmezo.android.modules.base.BaseFragment;
import cn.selmezo.android.modules.user.activity.fragmentactivity.MyCollectionActivity;
import cn.selmezo.android.modules.user.entity.CollectBean;

import com.j256.ormlite.dao.Dao;
import com.umeng.analytics.MobclickAgent;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏里面的项目主页面
 */

public class MyCollectProjectFragment extends BaseFragment {
    private View rootView;
    CollectBean collectBean;
    Dao dao;//项目收藏数据库操作工具类

    //项目列表
    PullToRefreshListView refreshListView;//下拉刷新控件
    List collectList = new ArrayList();;//从服务器获取的数据
    List displayList = new ArrayList();;//显示在列表的数据
    ListView listView;
    /**
     * 项目列表的adapter
     */
    CollectAdapter projectAdapter;
    /**
     * 无数据的时候显示的placeholder的adapter
     */
    PlaceholderAdapter loadingAdapter;
    /**
     * 所在的收藏Activity
     */
    MyCollectionActivity activity;
    Handler handler;
    boolean refreshing = false;//是否为加载更多
    int pageIndex = 0;//服务器支持的分页获取列表，需要控制获取的页数
    int pageSize = 10;//分页的一页列表数量
    boolean loading = false;//是否正在加载，不能同时加载
    public boolean firstLoad = true;//是否是刚进入页面
    @SuppressLint("NewApi")
    boolean pendingFlag = false;
    /**
     * Static, so one value is shared by all instances of this fragment.
     */
    public static boolean needRefresh = false;//为true时onResume会重新刷新一次

    String extraText = "";
    String extraLabel = "";

    @SuppressLint("HandlerLeak")
    Handler uiHandler = new MyCollectDeleteHandler(this);
    Dialog dialog;
    /**
     * Formats month, day, hour and minute, without a year.
     */
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat(
            "MM-dd HH:mm");

    /**
     * On SQLException the stack trace is printed and dao stays null.
     */
    private void initDao() {
        try {
            dao = AppDatabaseHelper.getInstance(getActivity()).getUserCollectDao();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    protected void loadData() {
        // loading is set before the thread starts, so a second trigger while a fetch is running
        // does nothing.
        if (!loading) {
            loading = true;
            new CollectFetchThread(this).start();
        }
    }

    /**
     * view初始化
     */
    protected void initView() {
        refreshListView.setPullLoadEnabled(false);//是否可以上拉加载
        refreshListView.setScrollLoadEnabled(true);//是否滚动到底部自动加载
        // The placeholder begins in its loading state and carries CollectClickListener for taps.
        loadingAdapter = new PlaceholderAdapter(getActivity(), R.drawable.xiaoshang_loading, "加载中...", new CollectClickListener(this));
        // firstLoad starts true, so the first pass takes the else branch; the other branch needs
        // listView already set and shows the no-collected-projects placeholder.
        if (!firstLoad) {
            firstLoad = false;
            listView.setAdapter(loadingAdapter);
            loadingAdapter.setImageResId(R.drawable.xiaoshang_jing);
            loadingAdapter.setText("您还没有收藏项目");
            loadingAdapter.setListener(null);
            loadingAdapter.notifyDataSetChanged();
        } else {//刚进入页面
            listView = refreshListView.getRefreshableView();
        }
        listView.setDivider(null);

        projectAdapter = new CollectAdapter(this);

        refreshListView.setOnRefreshListener(new MyCollectRefreshListener(this));//刷新的时候触发的方法
        refreshListView.doPullRefreshing(true, 500);//自动开始刷新
    }

    /**
     * 处理加载的结果，包括下拉和上拉
     */
    @SuppressLint("HandlerLeak")
    protected void initHandler() {
        handler = new CollectHandler(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Setup already happened in onCreateView, so nothing more is done here.
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_listview2, null);
        // refreshListView must be assigned before initView, which configures it and starts the
        // first refresh.
        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.normal_ll2);
        // Throws ClassCastException if the fragment is hosted by any other activity type.
        activity = (MyCollectionActivity) getActivity();
        initView();
        initHandler();
        initDao();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyCollectProjectFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyCollectProjectFragment");
        if (needRefresh) {
            refreshListView.doPullRefreshing(true, 500);
        }
    }

}
