/*
 * Download screen for the TongBao app. The button label depends on whether that package is
 * installed, and a background thread fills the list. onCreate binds the views, attaches listeners
 * and creates the adapter, then creates listHandler, and only then starts TongBaoListThread, so
 * the adapter and handler already exist when the thread receives this activity. dataList starts
 * empty and non-null. The adapter, listHandler, dataList and tongbaoList are visible to helper
 * classes in this package.
 */
package cn.selmezo.android.modules.user.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.base.BaseSwipeActivity;
import cn.selmezo.android.modules.user.entity.TongBaoBean;
import cn.selmezo.android.modules.user.utils.ChannelUtil;

import java.util.ArrayList;
import java.util.List;

public class TongBaoDownActivity extends BaseSwipeActivity {
	public TongBaoAdapter adapter;
	private ImageView backButton;
	private Button downloadButton;
	Handler listHandler;
	List<TongBaoBean> dataList = new ArrayList<TongBaoBean>();
	ListView tongbaoList;
	private TextView titleText;

	/**
	 * 绑定ID,控件渲染
	 */
	protected void setupViews() {
		this.titleText = ((TextView) findViewById(R.id.title_middle_tv));
		this.backButton = ((ImageView) findViewById(R.id.title_left_iv));
		this.tongbaoList = ((ListView) findViewById(R.id.tongbao_list));
		this.titleText.setText("");
		this.downloadButton = ((Button) findViewById(R.id.down_bt));
	}

	/**
	 * 拉取通宝列表
	 */
	protected void initScreen() {
		new TongBaoListThread(this).start();
	}

	protected void initHandler() {
		this.backButton.setOnClickListener(new TongBaoBackClickListener(this));
		// Checks by package name; the label is chosen once here, at creation.
		boolean isInstall = ChannelUtil.isAppInstalled(this, "com.tongbao.android");
		if (isInstall) {
			this.downloadButton.setText("通宝已安装点击直接启动");
		} else {
			this.downloadButton.setText("");
		}
		this.downloadButton.setOnClickListener(new TongBaoDownloadClickListener(this));
		this.adapter = new TongBaoAdapter(this);
	}

	/**
	 * 使用Handler更新UI
	 */
	@SuppressLint("HandlerLeak")
	protected void readIntentExtras() {
		this.listHandler = new TongBaoListHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tongbaoapkdown);
		setupViews();
		initHandler();
		readIntentExtras();
		initScreen();
	}
}
