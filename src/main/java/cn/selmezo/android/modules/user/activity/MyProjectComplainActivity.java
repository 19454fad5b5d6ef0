/*
 * Shows an appeal result passed in by whoever started this screen. onCreate reads the "RESULT",
 * "pid" and "id" extras before findViews, because findViews puts the result text into a scrollable
 * view. findViews also pushes this activity onto the shared ActivityStack, and onDestroy clears
 * that stack. initScreen then attaches the back, dial and edit-info click listeners, each built
 * with this activity. The Handler is created with this activity when the fields are initialised.
 */
package cn.selmezo.android.modules.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.method.ScrollingMovementMethod;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.base.BaseSwipeActivity;
import cn.selmezo.android.modules.user.entity.UpDateInfoBean;
import cn.selmezo.android.modules.user.utils.ActivityStack;

/**
 * 我的项目申诉界面
 */
public class MyProjectComplainActivity extends BaseSwipeActivity {

    // 标题栏
    private ImageView titleLeftIv;

    private TextView titleMiddleTv;
    private TextView complainTv;
    boolean isLoading = false;
    private Button complainButton;
    private Button exchangeInfoButton;

    /**
     * Copied from the "RESULT" extra in onCreate; it is null when the extra is missing or the
     * intent is null.
     */
    private String result;
    /**
     * Package-private and filled from the "id" and "pid" extras in onCreate; each stays null when
     * its extra is absent.
     */
    String id ;
    String pid;

    UpDateInfoBean updateInfo;

    // 判断SIM状态
    final boolean isSimReady() {
        // Casts the telephony system service and compares one state. The result is true only for
        // SIM_STATE_READY; absent, locked and unknown states all give false.
        return ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    // 初始化handler
    @SuppressLint("HandlerLeak")
    Handler handler = new ProjectComplainHandler(this);

    protected void findViews() {
        // The push happens on every findViews call, so once per onCreate. It is the counterpart of
        // the clear call in onDestroy.
        ActivityStack.getInstance().push(this);
        // 标题栏
        titleLeftIv = (ImageView) findViewById(R.id.title_left_iv);
        titleMiddleTv = (TextView) findViewById(R.id.title_middle_tv);
        complainTv = (TextView) findViewById(R.id.shensu_tv);
        complainButton = (Button) findViewById(R.id.complain_bt);
        exchangeInfoButton = (Button) findViewById(R.id.mycomplain_exchangeinfo_bt);

        titleMiddleTv.setText("我的项目");

        complainTv.setText(result);
        // ScrollingMovementMethod lets a long result scroll inside the TextView itself, without a
        // surrounding ScrollView.
        complainTv.setMovementMethod(ScrollingMovementMethod.getInstance());

    }

    protected void initScreen() {
        // 设置返回监听
        titleLeftIv.setOnClickListener(new ProjectComplainBackListener(this));

        complainButton.setOnClickListener(new DialPhoneClickListener(this));
        //修改信息
        exchangeInfoButton.setOnClickListener(new ProjectInfoClickListener(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_myprojectcomplain);
        Intent intent = getIntent();

        // The extras must be read before findViews, because it shows result.
        if (intent != null) {
            result = intent.getStringExtra("RESULT");
            pid = intent.getStringExtra("pid");
            id = intent.getStringExtra("id");

        }

        findViews();

        // Listeners are attached only after findViews has looked up the views.
        initScreen();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared ActivityStack that findViews pushed this activity onto.
        ActivityStack.getInstance().clear();
    }



}
