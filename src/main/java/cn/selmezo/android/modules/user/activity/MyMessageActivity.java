/*
 * Shows chat channels in a swipe-menu list that starts with a loading placeholder and is filled by
 * a background thread started on each resume. A broadcast receiver registered in initScreen and
 * unregistered in onDestroy reacts to new-message broadcasts. onPause sets the global
 * Const.hasNewMessage flag by whether Const.channel_id is empty. It then calls either
 * ChatFileUtil.writeMessage or removeMessage for a file name built from fileNamePrefix plus
 * chatUtil.buildLocalFileName. channelList, loading and the adapters are package-visible for the
 * helper classes.
 */
package cn.selmezo.android.modules.user.activity;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.list.PlaceholderAdapter;
import cn.selmezo.android.modules.base.BaseSwipeActivity;
import cn.selmezo.android.modules.project.entity.ChatlocalBean;
import cn.selmezo.android.modules.project.util.AudioChatHelper;
import cn.selmezo.android.modules.project.util.ChatFileUtil;
import cn.selmezo.android.modules.project.util.ChatHistoryUtil;
import cn.selmezo.android.modules.project.util.Const;
import cn.selmezo.android.modules.user.widget.swipelistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyMessageActivity extends BaseSwipeActivity {
    SwipeMenuListView messageListView;
    PlaceholderAdapter loadingAdapter;
    private TextView titleView;
    private ImageView backView;
    AudioChatHelper chatUtil;

    MessageListAdapter messageAdapter;
    private MessageRefreshReceiver messageReceiver;
    boolean loading = false;
    List<ChatlocalBean> channelList = new ArrayList<ChatlocalBean>();

    @SuppressLint("HandlerLeak")
    Handler messageHandler = new MyMessageHandler(this);

    /**
     * Scans the channel list in order and returns true at the first channel whose id equals
     * channelId, or false for an empty list. A null channelId throws, because equals is called on
     * it.
     */
    final boolean containsChannel(String channelId) {
        Iterator channel = channelList.iterator();
        ChatlocalBean channel2;
        do {
            if (!channel.hasNext()) {
                return false;
            }
            channel2 = (ChatlocalBean) channel.next();
        } while (!(channelId.equals(channel2.getChannel_id())));
        return true;
    }

    /**
     * Each call starts a new thread; this method does not check the loading flag.
     */
    final void startLoadThread() {
        new Thread(new LoadMessagesRunnable(this)).start();
    }

    private void registerMessageReceiver() {
        messageReceiver = new MessageRefreshReceiver(this);
        // The receiver only hears the "cn.selmezo.android.newmsgshowpoint" action. It is kept in a
        // field so onDestroy can unregister it.
        IntentFilter filter = new IntentFilter("cn.selmezo.android.newmsgshowpoint");
        registerReceiver(messageReceiver, filter);
    }

    protected void findViews() {
        messageListView = (SwipeMenuListView) findViewById(R.id.my_msg_listView);
        titleView = (TextView) findViewById(R.id.title_middle_tv);
        backView = (ImageView) findViewById(R.id.title_left_iv);
    }

    protected void initScreen() {
        // Turns off the inherited swipeEnabled flag; the list rows carry their own swipe menus.
        swipeEnabled = false;
        registerMessageReceiver();

        titleView.setText("");

        MessageSwipeMenuCreator creator = new MessageSwipeMenuCreator(this);

        messageListView.setMenuCreator(creator);

        loadingAdapter = new PlaceholderAdapter(this, R.drawable.xiaoshang_loading,
                        "", new MyMessageReloadListener(this));
        messageAdapter = new MessageListAdapter(this);
        // The placeholder with its reload listener is shown until data arrives; messageAdapter is
        // only created here.
        messageListView.setAdapter(loadingAdapter);
        messageListView.setSlideOpen(false);
        messageListView.setDivider(null);

        messageListView.setOnMenuItemClickListener(new MessageSwipeActionListener(this));

        messageListView.setSwipeDirection(1);
        chatUtil = new AudioChatHelper();

        backView.setOnClickListener(new MyMessageBackListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);

        findViews();
        initScreen();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initScreen registered the receiver.
        if (messageReceiver != null) {
            unregisterReceiver(messageReceiver);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both branches build the same file name, so the write and the remove act on one file.
        if (Const.channel_id.size() != 0) {
            Const.hasNewMessage = true;
            ChatFileUtil.writeMessage(ChatHistoryUtil.getSavedChannelIds(),
                    new StringBuilder(String.valueOf(ChatFileUtil.fileNamePrefix)).append(chatUtil.buildLocalFileName("")).toString(),
                    false);
        } else {
            Const.hasNewMessage = false;
            ChatFileUtil.removeMessage(new StringBuilder(String.valueOf(ChatFileUtil.fileNamePrefix)).append(chatUtil.buildLocalFileName("")).toString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first means the new load thread starts from an empty list, and containsChannel
        // sees only freshly loaded channels.
        if (channelList != null) {
            channelList.clear();
        }
        startLoadThread();
    }

}
