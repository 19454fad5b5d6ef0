/*
 * Shows a pull-to-refresh list screen under a title bar with a back button. onCreate inflates the
 * layout, then findViews binds the widgets and setupViews wires them. The list first shows a
 * loading placeholder adapter while the real ActivityAreaAdapter is built alongside it, and a pull
 * refresh is requested after a 500 ms delay. Paging counters, the refresh and loaded flags and the
 * two raw lists are package-visible fields, so the helper handler, loader and listener objects,
 * which each receive this activity, can reach them. initScreen is not called from onCreate here,
 * and it starts a loader only while dataLoaded is false.
 */
package cn.selmezo.android.modules.discover.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.list.PlaceholderAdapter;
import cn.selmezo.android.common.widget.pullrefreshview.PullToRefreshListView;
import cn.selmezo.android.common.widget.pullrefreshview.RefreshableListView;
import cn.selmezo.android.modules.base.BaseSwipeActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ActivityAreaActivity extends BaseSwipeActivity {

    ActivityAreaHandler loader;
    PullToRefreshListView listView;
    ActivityAreaAdapter adapter;
    PlaceholderAdapter loadingAdapter;
    private ImageView titleLeftImage;
    private TextView titleText;
    //current displayed page
    int page = 0;
    //records to display in one page
    int pageSize = 10;
    List items = new ArrayList();
    List records = new ArrayList();
    boolean refreshing = false;
    boolean dataLoaded = false;
    RefreshableListView refreshableView;
    /**
     * Static, so every instance shares it, and it stays true once any setupViews call has run.
     */
    public static boolean initialized = false;
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * A zero timestamp gives an empty string. Any other value is formatted as a two-digit month
     * and day followed by the 24-hour hour and minute.
     */
    private String formatTime(long time) {
        return 0L == time ? "" : dateFormat.format(new Date(time));
    }
    /**
     * Stamps the pull header's last-updated label with the current time.
     */
    void updateLastUpdated(PullToRefreshListView mPullRefreshListView) {
        mPullRefreshListView.setLastUpdatedLabel(formatTime(System.currentTimeMillis()));
    }

    @Override
    protected void findViews() {
        listView = (PullToRefreshListView) findViewById(R.id.activity_area_list);
        titleLeftImage = (ImageView) findViewById(R.id.title_left_iv);
        titleText = (TextView) findViewById(R.id.title_middle_tv);
    }

    @Override
    protected void initScreen() {
        // Skips loading once data has arrived; this class never sets dataLoaded to true itself.
        if (!dataLoaded) {
            ActivityAreaLoader loader = new ActivityAreaLoader(this);
            loader.start();
        }
    }

    protected void setupViews() {
        titleText.setText("活动专区");
        loader = new ActivityAreaHandler(this);
        titleLeftImage.setOnClickListener(new ActivityAreaBackListener(this));
        listView.setPullLoadEnabled(false);
        listView.setScrollLoadEnabled(true);
        refreshableView = (RefreshableListView) listView.getRefreshableView();
        refreshableView.setDivider(null);

        loadingAdapter = new PlaceholderAdapter(this, R.drawable.xiaoshang_loading, "加载中...", new ActivityAreaRetryListener(this));
        adapter = new ActivityAreaAdapter(this);

        // Only the placeholder is attached here; the real adapter is created but not yet set on
        // the list.
        refreshableView.setAdapter(loadingAdapter);
        adapter.notifyDataSetChanged();

        listView.setOnRefreshListener(new ActivityAreaPullListener(this));
        refreshing = false;

        initialized = true;
        // The flag was assigned just above, so the delayed pull refresh is requested on every
        // setupViews call.
        if (initialized) {
            listView.doPullRefreshing(true, 500L);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_activity);

        //Call this in order for views to find.
        findViews();

        //Do setup residually
        setupViews();
    }

}
