/*
 * Hosts the app's four bottom tabs and their fragments, and runs start-up work. onCreate notes
 * whether the activity was recreated from saved state and publishes itself in the static instance.
 * It then binds views, checks online config for update prompts, wires the tab listeners and opens
 * the first tab. It also starts push registration, sets the new-message dot and starts background
 * loader threads. switchTab keeps one current fragment and hides or shows the others through the
 * support FragmentManager. A broadcast receiver registered on each resume refreshes the dot, and
 * pressing back twice within two seconds exits.
 */
package cn.selmezo.android.modules.other;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import cn.selmezo.android.R;
import cn.selmezo.android.application.App78Application;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.common.widget.PressedLayout;
import cn.selmezo.android.modules.base.BaseFragment;
import cn.selmezo.android.modules.base.FragmentFactory;
import cn.selmezo.android.modules.base.GestureActivity;
import cn.selmezo.android.modules.project.util.Const;
import cn.selmezo.android.modules.project.util.SmackManager;
import cn.selmezo.android.modules.user.entity.CheckUpdateBean;
import cn.selmezo.android.modules.user.utils.TaskLauncher;
import cn.selmezo.android.modules.user.widget.helper.PushHelper;
import cn.selmezo.android.modules.useraction.UserActionTracker;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.List;

public class MainActivity extends GestureActivity {

    /**
     * Set to the newest MainActivity in onCreate, so other code can reach the activity statically.
     */
    public static MainActivity instance = null;
    public static String pendingTab = "";
    private PressedLayout userTab;
    private PressedLayout selectedTab;
    ImageView homeIcon;
    ImageView recommendIcon;
    ImageView findIcon;
    ImageView userIcon;

    /**
     * 友盟推送
     */

    private PushAgent pushAgent;
    private CallbackReceiver msgReceiver;

    /**
     * 更新对话框
     */
    Dialog updateDialog;

    /**
     * 升级信息
     */
    CheckUpdateBean updateInfo;

    List pendingList;

    /**
     * 升级内容
     */
    String updateContent;

    /**
     * 升级标题
     */
    String updateTitle;
    PairCallback callback;
    private ShowViewReceiver newMsgReceiver;

    public Fragment currentFragment;

    public String currentTag;
    String refreshBackUrl;
    private FragmentManager fragmentManager;

    ImageView redPoint;
    private PressedLayout homeTab;
    private PressedLayout forumTab;
    private PressedLayout collegeTab;
    protected boolean isRecycled = false;
    /**
     * A value of -1 means no tab has been shown yet. Together with a null currentFragment, it
     * makes switchTab take the first-time replace path.
     */
    int currentTabIndex = -1;

    public Handler uiHandler = new Handler();
    int retryDelay = 700;
    boolean hasInit = false;
    Handler handler = new Handler();
    ProgressDialog progressDialog = null;
    @SuppressLint("HandlerLeak")
    Handler msgHandler = new MessageHandler(this);

    /**
     * Calling this with the index already shown does nothing. The index compared is the fragment
     * index (selectTab's secondIndex), not the tab view, so two tabs that pass the same index
     * count as one.
     */
    private void switchTab(View target, int tab) {
        if (currentTabIndex != tab) {
            if (selectedTab != null) {
                selectedTab.setSelected(false);
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // FragmentFactory supplies the fragment for the index. isAdded below decides whether
            // the fragment must be added or only shown.
            Fragment targetFragment = FragmentFactory.getFragment(tab);

            if (currentTabIndex != -1) {
                if (currentTabIndex >= tab) {
                } else {
                }
            }
            // The first switch replaces the container's contents. Later switches hide the current
            // fragment and add or show the target, so fragments that were already added keep their
            // views.
            if (currentTabIndex == -1 && currentFragment == null) {
                transaction.replace(R.id.main_content_fl, targetFragment);

                if (targetFragment instanceof BaseFragment) {
                    ((BaseFragment) targetFragment).onResume();
                }

                // On API 11 and above, commitAllowingStateLoss lets the switch go through after
                // state has been saved, where commit would throw IllegalStateException.
                if (Build.VERSION.SDK_INT >= 11) {
                    transaction.commitAllowingStateLoss();
                } else {
                    transaction.commit();
                }
            } else {
                if (!targetFragment.isAdded()) {
                    if (Build.VERSION.SDK_INT >= 11) {
                        transaction.hide(currentFragment).add(R.id.main_content_fl, targetFragment)
                                .commitAllowingStateLoss();
                    } else {
                        transaction.hide(currentFragment).add(R.id.main_content_fl, targetFragment).commit();
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= 11) {
                        transaction.hide(currentFragment).show(targetFragment).commitAllowingStateLoss();
                    } else {
                        transaction.hide(currentFragment).show(targetFragment).commit();
                    }
                }

                // Hiding or showing a fragment does not trigger its onResume or onPause, so
                // BaseFragment receives these calls by hand.
                if (targetFragment instanceof BaseFragment) {
                    ((BaseFragment) targetFragment).onResume();
                }

                if (currentFragment instanceof BaseFragment) {
                    ((BaseFragment) currentFragment).onPause();
                }
            }

            // The bookkeeping is updated only after the transaction, so the next switch hides the
            // fragment that is actually visible.
            currentTabIndex = tab;
            currentFragment = targetFragment;
            selectedTab = (PressedLayout) target;

            target.setSelected(true);
        }
    }

    /**
     * 刷新fragment
     * 
     * @param fragment
     */
    void refreshFragment(BaseFragment fragment) {
        fragment.notifyListener();
    }

    @SuppressLint("HandlerLeak")
    private void showForceUpdateDialog(String msg) {
        updateDialog = new AlertDialog.Builder(MainActivity.this).setMessage(msg)
                .setPositiveButton("", new UpdateDownloadListener(MainActivity.this))
                .setNegativeButton("", new UpdateDialogCancelListener(MainActivity.this)).create();

        // When the activity was recreated from saved state, the update check task is skipped.
        if (!isRecycled) {
            TaskLauncher.startTask(new UpdateCheckHandler(this), MainActivity.this);
        }
    }

    private void showUpdateDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage(msg);
        builder.setPositiveButton("", new UpdateDownloadWithProgressListener(this));
        AlertDialog alertDialog = builder.create();
        // The dialog cannot be dismissed by cancel, and key presses while it is open go to
        // SearchKeyListener.
        alertDialog.setCancelable(false);
        alertDialog.setOnKeyListener(new SearchKeyListener(this));
        if (!isRecycled) {
            TaskLauncher.startTask(new UpdateDialogHandler(this, alertDialog), this);
        }

    }

    private void startPreloadTask() {
        new Thread(new ControlHtmlChecker(this)).start();
    }

    private void startInitTask() {
        new Thread(new ChannelIdLoader(this)).start();
    }

    private void updateRedPoint() {
        // Reads the static Const.hasNewMessage flag. This runs in onCreate and again in every
        // onResume.
        if (Const.hasNewMessage) {
            redPoint.setVisibility(View.VISIBLE);
        } else {
            redPoint.setVisibility(View.GONE);
        }
    }

    private void initPush() {
        pushAgent = PushAgent.getInstance(this);
        pushAgent.onAppStart();
        pushAgent.enable(PushHelper.registerCallback);

        String umPushToken = UmengRegistrar.getRegistrationId(getApplicationContext());
        // The registration id is stored only when no token has been saved yet, so a later id does
        // not overwrite it.
        if (AppPreferences.getUmPushToken().equals("")) {
            AppPreferences.setUmPushToken(umPushToken);
        }

        /**
         * 自定义的打开的动作
         */
        msgReceiver = new CallbackReceiver(this);

        IntentFilter filter = new IntentFilter();
        // CallbackReceiver receives broadcasts with this action; it is unregistered in onDestroy.
        filter.addAction("callback_receiver_action");
        registerReceiver(msgReceiver, filter);
    }

    final void resetTabIcons() {
        homeIcon.setBackgroundResource(R.drawable.sy_sy);
        recommendIcon.setBackgroundResource(R.drawable.sy_lt);
        findIcon.setBackgroundResource(R.drawable.sy_cyxy);
        userIcon.setBackgroundResource(R.drawable.sy_grzx);
    }

    private void registerMsgReceiver() {
        // 避免每次onResume重复注册
        if (newMsgReceiver != null) {
            unregisterReceiver(newMsgReceiver);
        }
        // A fresh receiver replaces the old one each time, so at most one is registered.
        newMsgReceiver = new ShowViewReceiver(this);

        IntentFilter intent = new IntentFilter("cn.selmezo.android.newmsgshowpoint");
        registerReceiver(newMsgReceiver, intent);
    }

    /**
     * mainIndex picks which bottom tab view is highlighted, and secondIndex picks the fragment.
     * Values of mainIndex outside 1–4 do nothing.
     */
    public void selectTab(int mainIndex, int secondIndex) {
        switch (mainIndex) {
        case 1:// 项目
            switchTab(homeTab, secondIndex);
            UserActionTracker.trackEvent(getApplicationContext(), "");
            break;
        case 2:// 论坛
            switchTab(forumTab, secondIndex);
            UserActionTracker.trackEvent(getApplicationContext(), "");
            break;
        case 3:// 学院
            switchTab(collegeTab, secondIndex);
            UserActionTracker.trackEvent(getApplicationContext(), "");
            break;
        case 4:// 我的
            switchTab(userTab, secondIndex);
            UserActionTracker.trackEvent(getApplicationContext(), "");
            break;
        }
    }

    public void setCallback(PairCallback callback) {
        this.callback = callback;
    }

    @SuppressLint("NewApi")
    protected void findViews() {
        // fragmentManager must be set here, before initScreen calls selectTab, which uses it in
        // switchTab.
        fragmentManager = getSupportFragmentManager();

        homeTab = (PressedLayout) findViewById(R.id.main_bottom_home_pl);
        forumTab = (PressedLayout) findViewById(R.id.main_bottom_forum_pl);
        collegeTab = (PressedLayout) findViewById(R.id.main_bottom_college_pl);
        userTab = (PressedLayout) findViewById(R.id.main_bottom_user_pl);

        homeIcon = (ImageView) findViewById(R.id.main_bottom_home_iv);
        recommendIcon = (ImageView) findViewById(R.id.main_bottom_recommend_iv);
        findIcon = (ImageView) findViewById(R.id.main_bottom_find_iv);
        userIcon = (ImageView) findViewById(R.id.main_bottom_user_iv);

        redPoint = (ImageView) findViewById(R.id.redpoint_iv);

        // initData resets the tab icons, so it has to run after the icon views are bound above.
        initData();
    }

    protected void initScreen() {
        String forceUpdate = OnlineConfigAgent.getInstance().getConfigParams(this, "forceUpdate");
        String content = OnlineConfigAgent.getInstance().getConfigParams(this, "updateContent");

        // A null content value becomes an empty message.
        if (content == null || content.equals("")) {
            content = "";
        }
        // A null forceUpdate parameter means neither update prompt is built.
        if (forceUpdate != null) {
            if (forceUpdate.equals("")) {
                showForceUpdateDialog(content);
            } else {
                showUpdateDialog(content);
            }
        }

        homeTab.setOnClickListener(new TabOneClickListener(MainActivity.this));
        forumTab.setOnClickListener(new TabTwoClickListener(MainActivity.this));
        collegeTab.setOnClickListener(new TabThreeClickListener(MainActivity.this));
        userTab.setOnClickListener(new TabFourClickListener(MainActivity.this));

        // Opens the first tab with fragment index 1, so currentTabIndex leaves -1 here.
        selectTab(1, 1);
    }

    /**
     * 初始化底部图标并启动后台任务
     */
    protected void initData() {
        resetTabIcons();
        new Thread(new HomeNavigationLoader(this)).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, or Android throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        isRecycled = false;
        // The "isRecycle" flag in saved state marks that the activity is being recreated, and it
        // gates the update tasks.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isRecycle", false)) {
            isRecycled = true;
        }

        instance = this;

        setContentView(R.layout.activity_main);
        // findViews must run before initScreen, which needs the tabs and fragmentManager, and
        // before updateRedPoint, which needs redPoint.
        findViews();
        initScreen();
        initPush();
        updateRedPoint();
        startInitTask();
        startPreloadTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (newMsgReceiver != null) {
            unregisterReceiver(newMsgReceiver);
        }
        if (msgReceiver != null) {
            unregisterReceiver(msgReceiver);
        }
    }

    private long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The current fragment gets the first chance to consume back. If it does, the exit
            // logic is skipped.
            if (currentFragment != null && currentFragment instanceof BaseFragment) {
                boolean fhandled = ((BaseFragment) currentFragment).handleKey(keyCode, event);
                if (fhandled) {
                    return true;
                }
            }
            // The first back press shows a toast and starts a 2000 ms window. Presses at 0 ms and
            // 1500 ms exit, while presses at 0 ms and 2500 ms show the toast again.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出客户端", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
                handled = true;
            } else {
                UserActionTracker.trackEvent(getApplicationContext(), "");
                // To exit, the code tears down SmackManager, finishes the activity and shuts down
                // the application object.
                SmackManager.destroy();
                finish();
                App78Application.getInstance().shutdown();
                handled = true;
            }
        }

        // Keys other than back return false and are left unconsumed.
        return handled;
    }

    @SuppressLint({ "NewApi", "HandlerLeak" })
    Handler dataHandler = new HomeNavigationHandler(this);

    @Override
    protected void onResume() {
        super.onResume();
        // The dot is refreshed on every resume, because the flag may have changed while another
        // screen was shown.
        updateRedPoint();
        registerMsgReceiver();
    }
}
