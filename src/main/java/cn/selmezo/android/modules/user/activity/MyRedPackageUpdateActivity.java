/*
 * Red-packet upgrade screen where the user picks an amount and a payment method before committing.
 * onCreate copies five string extras (package money, serial, two payment URLs and a description)
 * before calling findViews, which displays the package money. findViews binds the views, shows the
 * stored phone number and the package money when each is non-empty. initScreen resets both payment
 * icons to their unselected images and attaches listeners, each built with this activity, for
 * back, both payment icons, the amount group and commit. The loading helper and updater are
 * created lazily, so repeated init calls reuse one instance.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.base.BaseSwipeActivity;
import cn.selmezo.android.modules.user.widget.FlowRadioGroup;
import cn.selmezo.android.modules.user.widget.helper.AlipayHelper;
import cn.selmezo.android.modules.user.widget.helper.RedPacketUpdater;

public class MyRedPackageUpdateActivity extends BaseSwipeActivity {
    /**
     * Held as a string and starts as "0" before any payment choice is made.
     */
    String payType = "0";
    RedPacketUpdater updater;
    private ImageView titleLeftIv;
    private TextView titleMiddleTv;
    private TextView updateNumTv;
    TextView updatePayMoneyTv;
    TextView updateMoneyTv;
    private String packageMoney;
    ImageView alipayIcon;
    ImageView wechatPayIcon;

    FlowRadioGroup flowRadioGroup;

    private Button commitButton;
    RadioButton radioButton1;
    RadioButton radioButton2;
    RadioButton radioButton3;
    /**
     * Created only through initLoadingDialog, so it stays null until that method runs.
     */
    AlipayHelper loadingDialog;
    String alipayUrl;
    String wxPayUrl;
    String serial;
    String description;
    public static String EMPTY_STRING = "";

    // 按需创建
    final void initLoadingDialog() {
        // Builds the helper only on the first call; later calls keep the existing instance.
        if (loadingDialog == null) {
            loadingDialog = new AlipayHelper(this);
        }
    }

    // 按需创建并绑定当前界面
    final void initUpdater() {
        if (updater == null) {
            // getInstance returns a shared updater. attach binds this activity only once, because
            // after the first call updater is non-null and the block is skipped.
            updater = RedPacketUpdater.getInstance();
            updater.attach(this);
        }
    }

    protected void findViews() {
        titleLeftIv = (ImageView) findViewById(R.id.title_left_iv);
        titleMiddleTv = (TextView) findViewById(R.id.title_middle_tv);
        // 升级手机号
        updateNumTv = (TextView) findViewById(R.id.updata_num_tv);
        // 升级红包金额
        updateMoneyTv = (TextView) findViewById(R.id.updata_money_tv);
        // 支付金额
        updatePayMoneyTv = (TextView) findViewById(R.id.updata_paymoney_tv);

        alipayIcon = (ImageView) findViewById(R.id.zhifubao_pay);
        wechatPayIcon = (ImageView) findViewById(R.id.weixin_pay);

        flowRadioGroup = (FlowRadioGroup) findViewById(R.id.flowradiogroup);
        radioButton1 = (RadioButton) findViewById(R.id.rabt1);
        radioButton2 = (RadioButton) findViewById(R.id.rabt2);
        radioButton3 = (RadioButton) findViewById(R.id.rabt3);

        commitButton = (Button) findViewById(R.id.update_commit_bt);

        titleMiddleTv.setText("红包升级");

        // 设置手机号
        if (!TextUtils.isEmpty(AppPreferences.getPhoneNum())) {
            updateNumTv.setText(AppPreferences.getPhoneNum());
        }

        // 设置红包升级金额
        if (!TextUtils.isEmpty(packageMoney)) {
            updateMoneyTv.setText(packageMoney);
        }

    }

    protected void initScreen() {
        // Both icons start in the unselected state, so no payment method looks chosen when the
        // screen opens.
        alipayIcon.setImageResource(R.drawable.zhifubaounpay);
        wechatPayIcon.setImageResource(R.drawable.weixinunpay);

        // 设置返回监听
        titleLeftIv.setOnClickListener(new RedPackageBackListener(this));

        // 设置支付宝或微信支付
        alipayIcon.setOnClickListener(new PayZhifubaoClickListener(this));
        wechatPayIcon.setOnClickListener(new PayWeixinClickListener(this));

        // Amount changes arrive through the group's checked-change listener; the three
        // RadioButtons found in findViews get no listeners of their own.
        flowRadioGroup.setOnCheckedChangeListener(new RedPackageAmountCheckedListener(this));
        commitButton.setOnClickListener(new RedPackageUpdateClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_updatemyredpackage);
        // The extras must be read before findViews, because it displays packageMoney.
        if (getIntent() != null) {
            // getStringExtra returns null for any key that is not present, so each of these fields
            // may be null.
            packageMoney = getIntent().getStringExtra("packagemoney");
            serial = getIntent().getStringExtra("serial");
            alipayUrl = getIntent().getStringExtra("alipayurl");
            wxPayUrl = getIntent().getStringExtra("wxpayurl");
            description = getIntent().getStringExtra("descripe");
        }

        findViews();

        // Runs after findViews, so every view it touches is already found.
        initScreen();
    }
}
