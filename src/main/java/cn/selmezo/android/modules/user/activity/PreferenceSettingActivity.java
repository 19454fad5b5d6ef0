/*
 * Lets the user pick at most one option in each of four preference groups (money, category, group,
 * model), shows the picks and uploads them. onCreate runs loadSelections first: it parses the
 * stored comma-separated codes and puts each known code into one of four bean slots, chosen by the
 * number before its first underscore. findViews and initScreen then build the views, bind the
 * listeners and call updateLabels, which mirrors the four slots onto labels and containers. A
 * single shared ListView shows the options: toggleOption fills and opens it, while collapseList
 * and hideOptionList close it. submitPreferences joins the non-null codes and starts one upload
 * thread at a time, guarded by the submitting flag.
 */
package cn.selmezo.android.modules.user.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.selmezo.android.R;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.common.session.DisplayUtil;
import cn.selmezo.android.common.widget.PressedLayout;
import cn.selmezo.android.modules.base.BaseSwipeActivity;
import cn.selmezo.android.modules.user.entity.PreferenceBean;
import cn.selmezo.android.modules.user.preference.PreferenceManager;

import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class PreferenceSettingActivity extends BaseSwipeActivity {

	/**
	 * Filled in loadSelections; with fewer than four entries the activity shows a toast and
	 * finishes.
	 */
	List allPreferences; // 获取所有的偏好设置列表
	/**
	 * One slot per group; null means nothing is chosen, so updateLabels gives that label empty
	 * text and hides its container.
	 */
	PreferenceBean moneyBean, groupBean, categoryBean, modelBean; // 已选择的偏好设置信息
	private PreferenceListAdapter adapter; // 下拉列表adapter
	/**
	 * toggleOption compares this by identity, so a second tap on the same button while the list is
	 * open collapses it instead of reloading it.
	 */
	private View selectedView = null; // 正在被展开的view

	/**
	 * Static, so it is shared by every instance of this activity and rebuilt on each
	 * loadSelections; only the keys matter, and every value is an empty string.
	 */
	public static HashMap selectedKeys; // 已选中的key值
	/**
	 * Rebuilt on each submitPreferences; for example money "0_1" and model "3_2" give "0_1,3_2".
	 */
	String joinedCodes = ""; // 已选中的key值连接起来，用于提交
	/**
	 * toggleOption refills this list in place before it notifies the adapter; setupListView
	 * replaces it with a fresh empty list.
	 */
	List listItems = new ArrayList(); // 列表所需要使用到的数据集合

	private ListView optionListView; // 下拉列表显示的list

	private LinearLayout moneyContainer, categoryContainer, groupContainer,
			modelContainer; // 已选择的选项容器，没有选择项的时候不显示
	private TextView moneyLabel, categoryLabel, groupLabel, modelLabel; // 已选择的选项
	PressedLayout moneyLayout, categoryLayout, groupLayout, modelLayout; // 按钮控件
	private TextView titleText, nextText, noDataText; // 基础控件
	private ImageView backImage; // 基础控件

	@SuppressLint("HandlerLeak")
	Handler saveHandler = new PreferenceSaveHandler(this);

	// 加载已有的偏好设置项
	private void loadSelections() {
		// A fresh map on each call, so keys left by an earlier instance through the static field
		// are dropped.
		selectedKeys = new HashMap();
		String preferences = AppPreferences.getPreferences();
		if (preferences != null && !"".equals(preferences)) {
			// Empty pieces are skipped below; for example "0_2,,3_1" yields two keys.
			String[] keys = preferences.split(",");
			for (String key : keys) {
				if (key != null && !"".equals(key)) {
					selectedKeys.put(key, "");
				}
			}
		}
		// 从bean单例中命中已有的选项
		Set<String> keys = selectedKeys.keySet();
		for (String code : keys) {
			PreferenceBean bean = (PreferenceBean) PreferenceManager
					.getInstance().getPreferenceMap(this).get(code);
			// Stored codes that the PreferenceManager map does not know are ignored.
			if (bean == null) {
				continue;
			}
			// The prefix before the first underscore selects the slot; for example "2_5" gives
			// "2", so the bean goes into groupBean.
			String[] parentCode = bean.getCode().split("_");
			if (parentCode.length <= 0) {
				continue;
			}
			int preferenceTypeId = -1;
			// A non-numeric prefix leaves -1, and that value, like any prefix outside 0 to 3,
			// matches no case, so the bean is ignored. If two stored codes share a prefix, the one
			// iterated last wins, and HashMap iteration order is unspecified.
			try {
				preferenceTypeId = Integer.valueOf(parentCode[0]);
			} catch (Exception e) {
			}
			switch (preferenceTypeId) {
			case 0:
				moneyBean = bean;
				break;
			case 1:
				categoryBean = bean;
				break;
			case 2:
				groupBean = bean;
				break;
			case 3:
				modelBean = bean;
				break;
			}
		}
		allPreferences = PreferenceManager.getInstance().getPreferences(this);
		// The code goes on to run findViews and initScreen in onCreate even after finish is called
		// here.
		if (allPreferences == null || allPreferences.size() < 4) {
			Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
		}
	}

	// 投资额度点击监听
	private void bindMoneyClicks() {
		moneyLayout.setOnClickListener(new PreferenceItem0ClickListener(this));
		moneyLabel.setOnClickListener(new ClearSelection0Listener(this));
	}

	// 项目类别点击监听
	private void bindCategoryClicks() {
		categoryLayout
				.setOnClickListener(new PreferenceItem1ClickListener(this));
		categoryLabel.setOnClickListener(new ClearSelection1Listener(this));
	}

	// group选项点击监听
	private void bindGroupClicks() {
		groupLayout.setOnClickListener(new PreferenceItem2ClickListener(this));
		groupLabel.setOnClickListener(new ClearSelection2Listener(this));
	}

	// 投资模式点击监听
	private void bindModelClicks() {
		modelLayout.setOnClickListener(new PreferenceItem3ClickListener(this));
		modelLabel.setOnClickListener(new ClearSelection3Listener(this));
	}

	// 包含对各种选中框内容的更新
	final void updateLabels() {
		// Each label shows its bean's title, or an empty string when its slot is null.
		moneyLabel.setText(moneyBean == null ? "" : moneyBean.getTitle());
		categoryLabel
				.setText(categoryBean == null ? "" : categoryBean.getTitle());
		modelLabel.setText(modelBean == null ? "" : modelBean.getTitle());
		groupLabel.setText(groupBean == null ? "" : groupBean.getTitle());

		moneyContainer.setVisibility(moneyBean == null ? View.GONE
				: View.VISIBLE);
		categoryContainer.setVisibility(categoryBean == null ? View.GONE
				: View.VISIBLE);
		groupContainer.setVisibility(groupBean == null ? View.GONE
				: View.VISIBLE);
		modelContainer.setVisibility(modelBean == null ? View.GONE
				: View.VISIBLE);

		// The no-data hint shows only when all four slots are empty.
		if (categoryBean == null && groupBean == null && modelBean == null
				&& moneyBean == null) {
			noDataText.setVisibility(View.VISIBLE);
		} else {
			noDataText.setVisibility(View.GONE);
		}
	}

	// 提交已选内容
	final void submitPreferences() {
		// Reset first so that repeated submits do not append to the previous result.
		joinedCodes = "";
		if (moneyBean != null) {
			joinedCodes += moneyBean.getCode() + ",";
		}
		if (categoryBean != null) {
			joinedCodes += categoryBean.getCode() + ",";
		}
		if (groupBean != null) {
			joinedCodes += groupBean.getCode() + ",";
		}
		if (modelBean != null) {
			joinedCodes += modelBean.getCode() + ",";
		}
		// Drops the trailing comma: "0_1,3_2," becomes "0_1,3_2". With no slot filled, the string
		// stays empty.
		if (!"".equals(joinedCodes)) {
			joinedCodes = joinedCodes
					.substring(0, joinedCodes.length() - 1);
		}
		// While an upload is in flight a second tap only shows a toast. The codes are still
		// recomputed, but no new thread starts.
		if (submitting) {
			Toast.makeText(this, "提交中，请稍后", Toast.LENGTH_SHORT).show();
		} else {
			submitting = true;
			// The upload thread receives the activity and can read joinedCodes, which was set just
			// above.
			new UploadPreferencesThread(this).start();
		}
	}

	boolean submitting = false;

	// 本地返回事件
	private void collapseList() {
		moneyLayout.setSelected(false);
		groupLayout.setSelected(false);
		categoryLayout.setSelected(false);
		modelLayout.setSelected(false);

		if (listItems == null || adapter == null || optionListView == null
				|| optionListView.getVisibility() == View.GONE) {
			return;
		}
		listItems.clear();
		ViewHelper.setPivotY(optionListView, 0f);
		optionListView.setVisibility(View.GONE);
		selectedView = null;
	}

	// 取消所有按钮选中状态并隐藏下拉列表
	final void hideOptionList() {
		moneyLayout.setSelected(false);
		groupLayout.setSelected(false);
		categoryLayout.setSelected(false);
		modelLayout.setSelected(false);
		if (optionListView.getVisibility() == View.VISIBLE) {
			optionListView.setVisibility(View.GONE);
		}
	}

	// 下拉列表显示切换
	final void toggleOption(List ll, View labelView) {
		moneyLayout.setSelected(false);
		groupLayout.setSelected(false);
		categoryLayout.setSelected(false);
		modelLayout.setSelected(false);
		if (listItems == null || adapter == null || optionListView == null) {
			return;
		}
		if (optionListView.getVisibility() == View.GONE) {
			listItems.clear();
			listItems.addAll(ll);
			Collections.sort(listItems);
			adapter.notifyDataSetChanged();
			optionListView.setVisibility(View.VISIBLE);
			labelView.setSelected(true);
		} else if (selectedView == labelView) {
			collapseList();
		} else {
			labelView.setSelected(true);
			listItems.clear();
			listItems.addAll(ll);
			adapter.notifyDataSetChanged();
		}
		selectedView = labelView;
	}

	// 物理按键点击事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back while the option list is visible only collapses the list and consumes the key; any
		// other key, or back with the list gone, goes to the base class.
		boolean result = false;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && optionListView != null
				&& optionListView.getVisibility() != View.GONE) {
			collapseList();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	/** 初始化控件 */
	protected void findViews() {
		backImage = (ImageView) findViewById(R.id.back_iv);
		noDataText = (TextView) findViewById(R.id.preference_setting_nodata_iv);
		moneyLayout = (PressedLayout) findViewById(R.id.preference_setting_money_pl);
		categoryLayout = (PressedLayout) findViewById(R.id.preference_setting_catagory_pl);
		groupLayout = (PressedLayout) findViewById(R.id.preference_setting_group_pl);
		modelLayout = (PressedLayout) findViewById(R.id.preference_setting_model_pl);
		categoryContainer = (LinearLayout) findViewById(R.id.preference_setting_cata_ll);
		moneyContainer = (LinearLayout) findViewById(R.id.preference_setting_money_ll);
		groupContainer = (LinearLayout) findViewById(R.id.preference_setting_group_ll);
		modelContainer = (LinearLayout) findViewById(R.id.preference_setting_model_ll);
		categoryLabel = (TextView) findViewById(R.id.preference_setting_cata_tv);
		moneyLabel = (TextView) findViewById(R.id.preference_setting_money_tv);
		groupLabel = (TextView) findViewById(R.id.preference_setting_group_tv);
		modelLabel = (TextView) findViewById(R.id.preference_setting_model_tv);
		nextText = (TextView) findViewById(R.id.next_tv);
		titleText = (TextView) findViewById(R.id.title_tv);
		titleText.setText("投资偏好设置");
		nextText.setText("");
		
	}

	/** 设置监听并刷新显示 */
	protected void initScreen() {
		backImage.setOnClickListener(new CloseActivityListener(this));
		nextText.setOnClickListener(new PreferenceRefreshListener(this));
		// 下拉列表
		setupListView();

		bindMoneyClicks();
		bindCategoryClicks();
		bindGroupClicks();
		bindModelClicks();

		updateLabels();

	}

	public void setupListView() {
		// The list is replaced before the adapter is created.
		listItems = new ArrayList();
		adapter = new PreferenceListAdapter(this);
		optionListView = (ListView) findViewById(R.id.lLv);
		optionListView.setAdapter(adapter);
		optionListView.setDivider(new ColorDrawable(0xffd8d8d8));
		// Converts 1 dip to pixels for the divider height.
		optionListView.setDividerHeight(DisplayUtil.dipToPx(this, 1.0F));
		optionListView.setBackgroundColor(0xffffffff);
		optionListView.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_preference_setting);
		// Runs before any view lookup, and only fills the bean slots; the labels reflect the slots
		// later, in initScreen.
		loadSelections();
		// 初始化基本
		findViews();
		initScreen();
	}
}
