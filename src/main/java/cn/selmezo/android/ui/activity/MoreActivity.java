/*
 * Shows the "more" screen inside a tab group, sending every entry's click through one listener
 * that opens a sub-screen in the hosting TabMoreGroup, starts a background check, creates a
 * shortcut or flips a stored notification switch. The app update check runs UpdateCheckAsync,
 * which reports to handler; on what 0, handler stores version, downUrl and content, then shows
 * DIALOG_UPDATE_TIP, whose confirm button starts DownloadAsyncClass. The data check runs
 * OfflineDateCheckAsync into datahandler, then DIALOG_DATA_UPDATE_TIP, whose confirm button shows
 * progressDialog and runs OffLineDataUpdate. OffLineDataUpdate reports to updatedatahandler, which
 * dismisses the progress dialog and shows the outcome.
 */
package cn.selmezo.android.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.selmezo.android.R;
import cn.selmezo.android.net.ConnectivityManage;
import cn.selmezo.android.offline.OffLineAboutActivity;
import cn.selmezo.android.offline.update.OffLineDataUpdate;
import cn.selmezo.android.pojo.VersionInfo;
import cn.selmezo.android.ui.DownloadAsyncClass;
import cn.selmezo.android.ui.OfflineDateCheckAsync;
import cn.selmezo.android.ui.UpdateCheckAsync;
import cn.selmezo.android.ui.tabGroup.BaseGroup;
import cn.selmezo.android.ui.tabGroup.TabMoreGroup;
import cn.selmezo.android.utils.FileUtils;
import cn.selmezo.android.utils.ShortCutUtil;
import cn.selmezo.android.modules.user.utils.ToastUtil;

import com.baidu.mobstat.StatService;

import java.io.File;

public class MoreActivity extends Activity {

	/**
	 * Ids passed to showDialog and matched in onCreateDialog; any other id gets null from
	 * onCreateDialog.
	 */
	private static final int DIALOG_UPDATE_TIP = 0;

	private static final int DIALOG_DATA_UPDATE_TIP = 1;

	private Button dayNotiImageView;

	private TextView luncherTextView;

	private TextView aboutTextView;

	private TextView hotCallTextView;

	private TextView checkUpdateTextView;

	private TextView dataUpdaTextView;

	/**
	 * Set by handler from VersionInfo before DIALOG_UPDATE_TIP is shown, and read when that
	 * dialog's message is built.
	 */
	private String version;

	private String content;

	private SharedPreferences sharedPref;

	/**
	 * Created by the data-update confirm button and dismissed by updatedatahandler when the update
	 * reports back.
	 */
	private ProgressDialog progressDialog;

	private DownloadAsyncClass download;

	/**
	 * intent and parent are fields of this listener object, so each click overwrites the values
	 * from the previous click.
	 */
	View.OnClickListener clicklistener = new View.OnClickListener() {
		Intent intent = null;
		TabMoreGroup parent;

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.title_about:
				intent = new Intent();
				/** 更多里面的“关于”入口 */
				if (!ConnectivityManage
						.isWifi(MoreActivity.this.getApplicationContext())) {
					// When ConnectivityManage.isWifi reports false, the offline about screen
					// opens; otherwise the online AboutActivity opens.
					intent.setClass(MoreActivity.this,
							OffLineAboutActivity.class);
				} else {
					intent.setClass(MoreActivity.this, AboutActivity.class);
				}
				// Requires this activity to be hosted by a TabMoreGroup, or the cast throws; the
				// screen is switched under the key "more" with slide animations.
				parent = (TabMoreGroup) getParent();
				parent.switchActivity("more", intent, R.anim.push_left_in,
						R.anim.push_left_out);
				break;
			case R.id.hot_call_label:
				/** 更多里面的”服务热线“入口 */
				intent = new Intent();
				intent.setClass(MoreActivity.this, MoreCallActivity.class);
				parent = (TabMoreGroup) getParent();
				parent.switchActivity("more", intent, R.anim.push_left_in,
						R.anim.push_left_out);
				break;
			case R.id.check_update:
				/** 更多里面的”检查更新“入口 */
				if (ConnectivityManage.checkNetworkInfo(MoreActivity.this)) {
					// Runs only when checkNetworkInfo passes; the result arrives later through
					// handler, not here.
					UpdateCheckAsync taskAsync = new UpdateCheckAsync(
							MoreActivity.this, handler);
					taskAsync.execute();
				} else {
					ToastUtil.show(MoreActivity.this,
							getString(R.string.net_fail));
				}
				break;
			case R.id.data_update:
				/** 更多里面的”数据更新“入口 */
				if (ConnectivityManage.checkNetworkInfo(MoreActivity.this)) {
					// The result arrives through datahandler, which decides whether to offer the
					// data update dialog.
					OfflineDateCheckAsync checkAsync = new OfflineDateCheckAsync(
							MoreActivity.this, datahandler);
					checkAsync.execute();
				} else {
					ToastUtil.show(MoreActivity.this,
							getString(R.string.net_fail));
				}
				break;
			case R.id.create_luncher:
				// Shortcut creation runs on its own thread, so the click returns at once.
				Thread thread = new Thread(workThread);
				thread.start();
				break;
			case R.id.offline_noti_every:
				// The stored switch is -1 (off, also the default) or 1 (on), and multiplying by -1
				// flips it. For example, -1 shows switch_on_normal and stores 1; the next click
				// reads 1, shows switch_off_normal and stores -1.
				int day_switch = sharedPref.getInt("day_noti_switch", -1);
				if (day_switch == -1) {
					dayNotiImageView.setBackgroundResource(R.drawable.switch_on_normal);
				} else if (day_switch == 1) {
					dayNotiImageView.setBackgroundResource(R.drawable.switch_off_normal);
				}
				sharedPref.edit().putInt("day_noti_switch", day_switch * (-1))
						.commit();
				break;
			}
		}
	};

	Runnable workThread = new Runnable() {

		@Override
		public void run() {
			try {
				// Any exception from creating the shortcut is printed and swallowed, so a failure
				// shows nothing to the user.
				ShortCutUtil shortcut = new ShortCutUtil(MoreActivity.this);
				shortcut.creatShortCut();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.more);
		initView();
	}

	private void initView() {
		sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		dayNotiImageView = (Button) findViewById(R.id.offline_noti_every);
		aboutTextView = (TextView) findViewById(R.id.title_about);
		hotCallTextView = (TextView) findViewById(R.id.hot_call_label);
		luncherTextView = (TextView) findViewById(R.id.create_luncher);
		checkUpdateTextView = (TextView) findViewById(R.id.check_update);
		dataUpdaTextView = (TextView) findViewById(R.id.data_update);
		registEvent();
		// Paints the switch from the stored value, using the same -1 off and 1 on meaning as the
		// click handler.
		int day_switch = sharedPref.getInt("day_noti_switch", -1);
		if (day_switch == -1) {
			dayNotiImageView.setBackgroundResource(R.drawable.switch_off_normal);
		} else if (day_switch == 1) {
			dayNotiImageView.setBackgroundResource(R.drawable.switch_on_normal);
		}
	}

	private void registEvent() {
		aboutTextView.setOnClickListener(clicklistener);
		hotCallTextView.setOnClickListener(clicklistener);
		dayNotiImageView.setOnClickListener(clicklistener);
		luncherTextView.setOnClickListener(clicklistener);
		checkUpdateTextView.setOnClickListener(clicklistener);
		dataUpdaTextView.setOnClickListener(clicklistener);
	}

	/**
	 * The back key goes to the hosting BaseGroup, which must be the parent or the cast throws;
	 * other keys use the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		/** 返回键交给父容器处理 */
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return ((BaseGroup) getParent()).onKeyDown(keyCode, event);
		else
			return super.onKeyDown(keyCode, event);

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Receives the update check result: what 0 carries a VersionInfo in obj and opens the update
	 * dialog, and any other what shows the already-latest toast. A null message is ignored.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// 接收msg传递过来的参数
			if (msg != null) {
				if (msg.what == 0) {
					VersionInfo info = (VersionInfo) msg.obj;
					version = info.getVerName();
					downUrl = info.getDownUrl();
					content = info.getInfo();
					StatService.onEvent(MoreActivity.this, "34",
							getString(R.string.new_ver_update_event));
					showDialog(DIALOG_UPDATE_TIP);
				} else
					ToastUtil.show(MoreActivity.this,
							getString(R.string.lastest_info));
			}
		}
	};

	/**
	 * Receives the data check result: what 0 opens the data update dialog, and any other what
	 * shows the already-latest toast.
	 */
	private Handler datahandler = new Handler() {
		public void handleMessage(Message msg) {
			// 接收msg传递过来的参数
			if (msg != null) {
				if (msg.what == 0) {
					StatService.onEvent(MoreActivity.this, "33",
							getString(R.string.data_update_event));
					showDialog(DIALOG_DATA_UPDATE_TIP);
				} else
					ToastUtil.show(MoreActivity.this,
							getString(R.string.lastest_info));
			}
		}
	};

	/**
	 * The progress dialog is dismissed before the result is read. Here what 0 means failure and
	 * any other value means success, the reverse of the two check handlers; a null message also
	 * counts as failure.
	 */
	private Handler updatedatahandler = new Handler() {
		public void handleMessage(Message msg) {
			// 接收msg传递过来的参数
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			if (msg != null) {
				if (msg.what == 0) {
					ToastUtil.show(MoreActivity.this,
							getString(R.string.data_update_fail));
				} else
					ToastUtil.show(MoreActivity.this,
							getString(R.string.data_update_suc));
			} else
				ToastUtil.show(MoreActivity.this,
						getString(R.string.data_update_fail));
		}
	};

	/**
	 * Empty until handler copies the download address from VersionInfo.
	 */
	private String downUrl = "";

	/**
	 * showDialog builds each id's dialog only once through this method and reuses it later, so the
	 * update message keeps the version and content set when it was first shown. Both dialogs are
	 * built on getParent() rather than on this activity, and neither can be cancelled by back or
	 * outside touch.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DIALOG_UPDATE_TIP:
			return new AlertDialog.Builder(getParent()).setCancelable(false)
					.setIcon(R.drawable.logo)
					.setTitle(getString(R.string.update_title))
					.setMessage(getString(R.string.ver_info) + version + "\n\n" + content)
					.setPositiveButton(getString(R.string.update_now),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									StatService.onEvent(MoreActivity.this,
											"30",
											getString(R.string.baidu_update));
									// Downloading needs mounted external storage; otherwise only a
									// toast is shown.
									boolean exist = existSDcard();
									if (exist) {
										// Uses the application context and saves into a CtvLife
										// folder under FileUtils.getSDCardPath().
										download = new DownloadAsyncClass(
												MoreActivity.this
														.getApplicationContext(),
												downUrl, new File(FileUtils
														.getSDCardPath()
														+ "/CtvLife"));
										download.execute();
									} else {
										Toast.makeText(MoreActivity.this,
												getString(R.string.sdcard_info),
												Toast.LENGTH_SHORT).show();
									}
								}
							})
					.setNegativeButton(getString(R.string.update_later),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									dialog.cancel();
								}
							}).create();
		case DIALOG_DATA_UPDATE_TIP:
			return new AlertDialog.Builder(getParent()).setCancelable(false)
					.setIcon(R.drawable.logo)
					.setTitle(getString(R.string.update_title))
					.setMessage(getString(R.string.data_info))
					.setPositiveButton(getString(R.string.update_now),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									if (existSDcard()) {
										// An indeterminate progress dialog that cannot be
										// cancelled, so it stays until updatedatahandler dismisses
										// it.
										progressDialog = ProgressDialog
												.show(getParent(),
														getString(R.string.progress_data_update_title),
														getString(R.string.progress_data_update_info),
														true, false);
										OffLineDataUpdate dataUpdate = new OffLineDataUpdate(
												MoreActivity.this,
												updatedatahandler);
										dataUpdate.execute();
									} else {
										Toast.makeText(MoreActivity.this,
												getString(R.string.sdcard_info),
												Toast.LENGTH_SHORT).show();
									}

								}
							})
					.setNegativeButton(getString(R.string.update_later),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									dialog.cancel();
								}
							}).create();

		}
		return null;
	}

	/** 判断sdcard是否存在 */
	public boolean existSDcard() {
		// True only for MEDIA_MOUNTED, so storage mounted read-only counts as absent.
		if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment
				.getExternalStorageState()))
			return true;
		else
			return false;
	}

}
