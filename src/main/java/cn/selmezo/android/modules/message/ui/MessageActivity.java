package cn.selmezo.android.modules.message.ui;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.util.PrefUtil;
import cn.selmezo.android.modules.base.BaseActivity;
import cn.selmezo.android.modules.message.widget.MessageHeaderView;
import cn.selmezo.android.modules.project.entity.ChatlocalBean;
import cn.selmezo.android.application.App78Application;
import cn.selmezo.android.modules.project.util.ChannelKeyUtil;
import cn.selmezo.android.modules.project.util.ChannelPrefs;
import cn.selmezo.android.modules.project.util.Const;
import cn.selmezo.android.modules.user.widget.swipelistview.PullToRefreshListView;
import cn.selmezo.android.modules.user.widget.swipelistview.SwipeListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageActivity extends BaseActivity {

    PullToRefreshListView listView;
    SwipeListView swipeListView;
    MessageAdapter adapter;
    MessageHeaderView headerView;
    private TextView titleView;
    MessageHandler handler;
    int position;

    int unreadCount;

    List<Boolean> selected = new ArrayList<Boolean>();

    boolean loadingMore = false;
    boolean refreshing = false;

    ArrayList<ChatlocalBean> chatList = new ArrayList<ChatlocalBean>();

    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    private String formatTime(long time) {
        return 0 == time ? "" : dateFormat.format(new Date(time));
    }

    /**
     * Drops the first lenth characters and the last four, e.g. ("abcdefgh", 2) gives "cdef".
     * Throws if channelId is shorter than lenth + 4.
     */
    final String trimSuffix(String channelId, int lenth) {
        return channelId.substring(lenth, channelId.length() - 4);
    }

    /**
     * @param index 删除的列表
     * @desc 删除一个列表之后小红点做出反应的方法
     */
    void removeChannel(int index) {
        // Matches by containment, not equality, so id "123" also removes an entry "41234". The
        // break right after remove keeps the for-each from going on over a modified list.
        for (String channelId : Const.channel_id) {
            if (channelId.contains(chatList.get(index).getChannel_id())) {
                Const.channel_id.remove(channelId);
                break;
            }
        }
        // Only this channel id also clears the stored channel-unread preference.
        if (chatList.get(index).getChannel_id().equals("23168")) {
            PrefUtil.setChannelUnread(false);
        }
        // Any channel ids left keep the new-message flag on. Once the list is empty, the flag is
        // turned off and the preference key is removed.
        if (Const.channel_id.size() != 0) {
            Const.hasNewMessage = true;
            ChannelPrefs.putBoolean(App78Application.getInstance(), ChannelPrefs.KEY_PREFIX + ChannelKeyUtil.getKey(""), false);
        } else {
            Const.hasNewMessage = false;
            ChannelPrefs.remove(ChannelPrefs.KEY_PREFIX + ChannelKeyUtil.getKey(""));
        }
    }

    private void updateLabel(PullToRefreshListView view) {
        view.setLastUpdatedLabel(formatTime(System.currentTimeMillis()));
    }

    /**
     * Uses exact equality, unlike the containment match in removeChannel. An empty chatList gives
     * false.
     */
    final boolean hasChannel(String user_Id) {
        boolean hasUserId = false;
        for (ChatlocalBean localBean : chatList) {
            if (user_Id.equals(localBean.getChannel_id())) {
                hasUserId = true;
                break;
            }
        }
        return hasUserId;
    }

    private Thread worker;
    private MessageRunnable messageRunnable;
    boolean reversed = false;

    /**
     * Each call starts a new thread on the same messageRunnable and overwrites worker. onPause
     * interrupts only the thread held last.
     */
    final void startWorker() {
        reversed = false;
        worker = new Thread(messageRunnable);
        worker.start();
    }

    final void startReversedWorker() {
        reversed = true;
        worker = new Thread(messageRunnable);
        worker.start();
    }

    private NewMessageReceiver messageReceiver;

    private void registerNewMessageReceiver() {
        messageReceiver = new NewMessageReceiver(this);
        // The action string must match the one broadcast by the sender, or the receiver never
        // fires.
        IntentFilter intentFilter = new IntentFilter("cn.selmezo.android.newmsgshowpoint");
        registerReceiver(messageReceiver, intentFilter);
    }

    protected void initViews() {

        listView = (PullToRefreshListView) findViewById(R.id.plv_status);
        titleView = (TextView) findViewById(R.id.tv_titlebar_title);
        ((ImageView) findViewById(R.id.iv_titlebar_back)).setOnClickListener(new MessageBackListener(this));
    }

    protected void initData() {
        baseOptionEnabled = false;
        titleView.setText("消息");
        messageRunnable = new MessageRunnable(this);
        registerNewMessageReceiver();
        listView.setPullLoadEnabled(false);
        listView.setHasMoreData(false);
        listView.setScrollLoadEnabled(false);
        swipeListView = (SwipeListView) listView.getRefreshableView();
        handler = new MessageHandler(this);
        /* 创建侧滑菜单 */
        MessageMenuCreator messageMenuCreator = new MessageMenuCreator(this);

        adapter = new MessageAdapter(this, this);

        swipeListView.setMenuCreator(messageMenuCreator);
        adapter.setData(chatList);
        swipeListView.setAdapter(adapter);
        swipeListView.setSlideOpen(false);

        swipeListView.setDivider(null);
        headerView = new MessageHeaderView(this);
        // The header takes list position 0, so ListView positions run one ahead of chatList
        // indexes.
        swipeListView.addHeaderView(headerView);
        // 设置监听
        swipeListView.setOnMenuItemClickListener(new MessageMenuItemListener(this));
        swipeListView.setSwipeDirection(1);
        swipeListView.setOnMenuStateChangeListener(new MenuStateListener(this));

        headerView.setMessageHeadClickedListener(new MessageHeadClickListener(this));
        if (!loadingMore) {
            startWorker();
        }

        listView.setOnRefreshListener(new MessageRefreshListener(this));
    }

    protected void loadMore() {
        // A load is skipped while a pull refresh is running.
        if (!refreshing) {
            MessageLoadRunnable loadRunnable = new MessageLoadRunnable(this);
            Thread thread = new Thread(loadRunnable);
            thread.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_messages);

        initViews();
        initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (messageReceiver != null) {
            unregisterReceiver(messageReceiver);
        }
        // Clearing queued callbacks keeps pending messages from reaching this activity after it is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (worker != null) {
            // Interrupt only signals the thread; it stops only if the runnable checks for
            // interruption.
            worker.interrupt();
            worker = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so a worker is started here as well as in
        // initData.
        startWorker();
        if (headerView != null) {
            // A header refresh failure is logged and does not stop the rest of resume.
            try {
                headerView.refresh();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        if (listView != null) {
            loadMore();
        }
    }

}
