/*
 * Hosts five tab screens inside one activity group and swaps the decor view of the chosen tab's
 * hosted activity into a shared content container, either when a bottom image button is tapped or
 * when a category broadcast arrives. Button images are decoded from resources, scaled to the
 * screen width by adaptive, and wrapped by zoomDrawable. At creation on Wi-Fi it starts an update
 * check, whose handler fills the version fields and then opens a prompt built in onCreateDialog,
 * and a background task that posts device build info until one post succeeds. A second dialog,
 * opened by a datahandler message, runs an offline data update and reports back through
 * updatedatahandler.
 */
package cn.selmezo.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.selmezo.android.R;
import cn.selmezo.android.net.ConnectivityManage;
import cn.selmezo.android.net.HttpPostTool;
import cn.selmezo.android.offline.update.OffLineDataUpdate;
import cn.selmezo.android.pojo.VersionInfo;
import cn.selmezo.android.ui.DownloadAsyncClass;
import cn.selmezo.android.ui.UpdateCheckAsync;
import cn.selmezo.android.ui.tabGroup.TabCategoryGroup;
import cn.selmezo.android.ui.tabGroup.TabHomeGroup;
import cn.selmezo.android.ui.tabGroup.TabMoreGroup;
import cn.selmezo.android.ui.tabGroup.TabSearchGroup;
import cn.selmezo.android.ui.tabGroup.TabTopGroup;
import cn.selmezo.android.utils.FileUtils;
import cn.selmezo.android.utils.ImageUtil;
import cn.selmezo.android.modules.user.utils.ToastUtil;

import com.baidu.mobstat.StatService;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.util.EncodingUtils;

public class MainTagAcitivty extends ActivityGroup {

	/**
	 * Dialog ids passed to showDialog and dispatched in onCreateDialog; the two values must stay
	 * distinct or one prompt would replace the other.
	 */
	private static final int DIALOG_UPDATE_TIP = 0;
	private static final int DIALOG_DATA_UPDATE_TIP = 1;

	/**
	 * Buttons in tab order: top, category, home, search, more, matching radio_button0 to
	 * radio_button4 in initViews and in the click switch.
	 */
	private ImageView mBut1;
	private ImageView mBut2;
	private ImageView mBut3;
	private ImageView mBut4;
	private ImageView mBut5;
	/**
	 * Screen width and height in pixels, set in onCreate before initViews because adaptive reads
	 * scalX; both are also sent as the "screen" value in the build report.
	 */
	int scalX, scalY;

	/**
	 * One Intent created in initViews and reused for every tab switch; each switch only changes
	 * its target class and flags.
	 */
	private Intent intent;
	/**
	 * Decor view of the tab activity most recently started, which is what gets placed into
	 * layout_main.
	 */
	private View page;

	RelativeLayout layout;
	RelativeLayout layout_main;
	LayoutInflater inflater;

	/**
	 * Only a message with what 0 opens the data update prompt; null or other codes are ignored.
	 */
	private Handler datahandler = new Handler(){
		public void handleMessage(Message msg) {
			if (msg == null) {
				return;
			}
			if (msg.what == 0) {
				showDialog(DIALOG_DATA_UPDATE_TIP);
			}
		};
	};
	
	/**
	 * Receives the result of UpdateCheckAsync; what 0 carries a VersionInfo in obj. The fields are
	 * copied before showDialog because onCreateDialog reads them, and an Activity builds a managed
	 * dialog only on its first show, so later messages reuse the text from that first show.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg == null) {
				return;
			}
			if (msg.what == 0) {
				VersionInfo version = (VersionInfo) msg.obj;
				MainTagAcitivty.this.version = version.getVerName();
				downUrl = version.getDownUrl();
				content = version.getInfo();
				showDialog(DIALOG_UPDATE_TIP);
			}
			super.handleMessage(msg);
		}
	};

	private String version, content;

	/**
	 * Shared by all five buttons; the single FILL_PARENT params instance is reused for every page
	 * added to the container.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);

		@Override
		public void onClick(View v) {

			// Each case redraws all five backgrounds, using the _sel image only for the tapped
			// button (home has one image either way), then starts that tab under a fixed key
			// "tab1" to "tab5". initViews and the receiver use the same "tab3" and "tab2" keys, so
			// they address the same slots in the local activity manager.
			switch (v.getId()) {
			case R.id.radio_button0:
				mBut1.setBackgroundDrawable(zoomDrawable(adaptive(ImageUtil.decodeFromResource(getApplicationContext(), R.drawable.main_top_sel))));
				mBut2.setBackgroundDrawable(zoomDrawable(adaptive(ImageUtil.decodeFromResource(getApplicationContext(), R.drawable.main_cata_nor))));
				mBut3.setBackgroundDrawable(zoomDrawable(adaptive(ImageUtil.decodeFromResource(getApplicationContext(), R.drawable.main_home))));
				mBut4.setBackgroundDrawable(zoomDrawable(adaptive(ImageUtil.decodeFromResource(getApplicationContext(), R.drawable.main_search_nor))));
				mBut5.setBackgroundDrawable(zoomDrawable(adaptive(ImageUtil.decodeFromResource(getApplicationContext(), R.drawable.main_more_nor))));
				intent.setClass(MainTagAcitivty.this, TabTopGroup.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				page = getLocalActivityManager().startActivity("tab1", intent)
						.getDecorView();
				// Analytics event ids "1" to "5" identify the tab in the same order as the
				// buttons; "30" is used later for the update button.
				StatService.onEvent(getApplicationContext(), "1", getString(R.string.baidu_tab_top));
				break;

			case R.id.radio_button1:
				mBut1.setBackgroundDrawable(zoomDrawable(adaptive(ImageUtil.decodeFromResource(getApplicationContext(), R.drawable.main_top_nor))));
				mBut2.setBackgroundDrawable(zoomDrawable(adaptive(ImageUtil.decodeFromResource(getApplicationContext(), R.drawable.main_cata_sel))));
				mBut3.setBackgroundDrawable(zoomDrawable(adaptive(ImageUtil.decodeFromResource(getApplicationContext(), R.drawable.main_home))));
				mBut4.setBackgroundDrawable(zoomDrawable(adaptive(ImageUtil.decodeFromResource(getApplicationContext(), R.drawable.main_search_nor))));
				mBut5.setBackgroundDrawable(zoomDrawable(adaptive(ImageUtil.decodeFromResource(getApplicationContext(), R.drawable.main_more_nor))));
				intent.setClass(MainTagAcitivty.this, TabCategoryGroup.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				page = getLocalActivityManager().startActivity("tab2", intent)
						.getDecorView();
				StatService.onEvent(getApplicationContext(), "2", getString(R.string.baidu_tab_cata));
				break;

			case R.id.radio_button2:
				mBut1.setBackgroundDrawable(zoomDrawable(adaptive(ImageUtil.decodeFromResource(getApplicationContext(), R.drawable.main_top_nor))));
				mBut2.setBackgroundDrawable(zoomDrawable(adaptive(ImageUtil.decodeFromResource(getApplicationContext(), R.drawable.main_cata_nor))));
				mBut3.setBackgroundDrawable(zoomDrawable(adaptive(ImageUtil.decodeFromResource(getApplicationContext(), R.drawable.main_home))));
				mBut4.setBackgroundDrawable(zoomDrawable(adaptive(ImageUtil.decodeFromResource(getApplicationContext(), R.drawable.main_search_nor))));
				mBut5.setBackgroundDrawable(zoomDrawable(adaptive(ImageUtil.decodeFromResource(getApplicationContext(), R.drawable.main_more_nor))));
				intent.setClass(MainTagAcitivty.this, TabHomeGroup.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				page = getLocalActivityManager().startActivity("tab3", intent)
						.getDecorView();
				StatService.onEvent(getApplicationContext(), "3", getString(R.string.baidu_tab_home));
				break;
			case R.id.radio_button3:
				mBut1.setBackgroundDrawable(zoomDrawable(adaptive(ImageUtil.decodeFromResource(getApplicationContext(), R.drawable.main_top_nor))));
				mBut2.setBackgroundDrawable(zoomDrawable(adaptive(ImageUtil.decodeFromResource(getApplicationContext(), R.drawable.main_cata_nor))));
				mBut3.setBackgroundDrawable(zoomDrawable(adaptive(ImageUtil.decodeFromResource(getApplicationContext(), R.drawable.main_home))));
				mBut4.setBackgroundDrawable(zoomDrawable(adaptive(ImageUtil.decodeFromResource(getApplicationContext(), R.drawable.main_search_sel))));
				mBut5.setBackgroundDrawable(zoomDrawable(adaptive(ImageUtil.decodeFromResource(getApplicationContext(), R.drawable.main_more_nor))));
				intent.setClass(MainTagAcitivty.this, TabSearchGroup.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				page = getLocalActivityManager().startActivity("tab4", intent)
						.getDecorView();
				StatService.onEvent(getApplicationContext(), "4", getString(R.string.baidu_tab_search));
				break;
			case R.id.radio_button4:
				mBut1.setBackgroundDrawable(zoomDrawable(adaptive(ImageUtil.decodeFromResource(getApplicationContext(), R.drawable.main_top_nor))));
				mBut2.setBackgroundDrawable(zoomDrawable(adaptive(ImageUtil.decodeFromResource(getApplicationContext(), R.drawable.main_cata_nor))));
				mBut3.setBackgroundDrawable(zoomDrawable(adaptive(ImageUtil.decodeFromResource(getApplicationContext(), R.drawable.main_home))));
				mBut4.setBackgroundDrawable(zoomDrawable(adaptive(ImageUtil.decodeFromResource(getApplicationContext(), R.drawable.main_search_nor))));
				mBut5.setBackgroundDrawable(zoomDrawable(adaptive(ImageUtil.decodeFromResource(getApplicationContext(), R.drawable.main_more_sel))));
				intent.setClass(MainTagAcitivty.this, TabMoreGroup.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				page = getLocalActivityManager().startActivity("tab5", intent)
						.getDecorView();
				StatService.onEvent(getApplicationContext(), "5", getString(R.string.baidu_tab_about));
				break;
			}
			// Runs after any id. If none of the cases matched, page still holds the previous view,
			// so that view is removed and added back.
			layout_main.removeAllViews();
			layout_main.addView(page, params);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_maintag);
		
		// Metrics must be read before initViews, because the first button images are already
		// scaled from scalX.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		scalX = dm.widthPixels;
		scalY = dm.heightPixels;
		initViews();

		// Registered here and unregistered in onDestroy; the two calls must stay paired, or the
		// receiver leaks or unregistering throws.
		IntentFilter intentFilter = new IntentFilter("cn.selmezo.cate.more");
		registerReceiver(receiver, intentFilter);

		// 检测更新
		if (ConnectivityManage.isWifi(this)) {
			UpdateCheckAsync taskAsync = new UpdateCheckAsync(this, handler);
			taskAsync.execute();
			new SubmitFileOfBuild().execute();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver registered in onCreate before the activity is torn down.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	BroadcastReceiver receiver = new BroadcastReceiver() {

		@SuppressLint("InlinedApi")
		@Override
		public void onReceive(Context context, Intent intent) {

			// Switches to the category tab. Unlike the click path, it sets backgrounds straight
			// from resources without scaling, leaves mBut3 untouched, sets no CLEAR_TOP flag and
			// sends no analytics event. The intent here is the broadcast parameter, which shadows
			// the field, so the broadcast's own Intent is retargeted and started as "tab2".
			if ("cn.selmezo.cate.more".equals(intent.getAction())) {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.FILL_PARENT);

				mBut1.setBackgroundResource(R.drawable.main_top_nor);
				mBut2.setBackgroundResource(R.drawable.main_cata_sel);
				mBut4.setBackgroundResource(R.drawable.main_search_nor);
				mBut5.setBackgroundResource(R.drawable.main_more_nor);

				intent.setClass(MainTagAcitivty.this,
						TabCategoryGroup.class);
				page = getLocalActivityManager().startActivity("tab2", intent)
						.getDecorView();
				layout_main.removeAllViews();
				layout_main.addView(page, params);

			}
		}

	};

	/**
	 * 自适应
	 */
	public Bitmap adaptive(Bitmap bitmap) {
		// Scales uniformly by width/480 for widths 480 to 599, for example 540 gives 1.125 on both
		// axes. From 600 up, x scales by width/480 and y is fixed at 1.14, so 720 gives 1.5 by
		// 1.14. Below 480 the image is copied unscaled; createBitmap filters the result.
		Matrix matrix = new Matrix();
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float scx = 1;
		float scy = 1;
		if(scalX >= 480 && scalX < 600){
			scx = (float)scalX/480;
			scy = scx; 
		}else if(scalX >= 600){
			scx = (float)scalX/480;
			scy = 1.140f; 	
		}else if(scalX < 480){
			scx = 1.0f;
			scy = 1.0f;
		}
		matrix.postScale(scx, scy);
		Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height,
				matrix, true);
		return newbmp;
	}

	/**
	 * 将图片转换成Drawable
	 * 
	 * @param bitmap
	 */
	@SuppressWarnings("deprecation")
	private Drawable zoomDrawable(Bitmap bitmap) {
		// Uses the application's resources so the drawable gets the app's display density.
		return new BitmapDrawable(getApplication().getResources(), bitmap);
	}

	/**
	 * Looks up the container and buttons, sets every button to its unselected image, attaches the
	 * shared listener and shows the home tab first. It must run before any click, because it
	 * creates the intent field that the listener reuses.
	 */
	private void initViews() {
		layout = (RelativeLayout) this.findViewById(R.id.layout_title_bar);
		layout_main = (RelativeLayout) this
				.findViewById(R.id.layout_content_main);
		inflater = getLayoutInflater();
		mBut1 = (ImageView) this.findViewById(R.id.radio_button0);
		mBut2 = (ImageView) this.findViewById(R.id.radio_button1);
		mBut3 = (ImageView) this.findViewById(R.id.radio_button2);
		mBut4 = (ImageView) this.findViewById(R.id.radio_button3);
		mBut5 = (ImageView) this.findViewById(R.id.radio_button4);
		mBut1.setBackgroundDrawable(zoomDrawable(adaptive(ImageUtil.decodeFromResource(getApplicationContext(), R.drawable.main_top_nor))));
		mBut2.setBackgroundDrawable(zoomDrawable(adaptive(ImageUtil.decodeFromResource(getApplicationContext(), R.drawable.main_cata_nor))));
		mBut3.setBackgroundDrawable(zoomDrawable(adaptive(ImageUtil.decodeFromResource(getApplicationContext(), R.drawable.main_home))));
		mBut4.setBackgroundDrawable(zoomDrawable(adaptive(ImageUtil.decodeFromResource(getApplicationContext(), R.drawable.main_search_nor))));
		mBut5.setBackgroundDrawable(zoomDrawable(adaptive(ImageUtil.decodeFromResource(getApplicationContext(), R.drawable.main_more_nor))));

		mBut1.setOnClickListener(onClickListener);
		mBut2.setOnClickListener(onClickListener);
		mBut3.setOnClickListener(onClickListener);
		mBut4.setOnClickListener(onClickListener);
		mBut5.setOnClickListener(onClickListener);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		params.addRule(RelativeLayout.CENTER_VERTICAL);
		
		// The home tab starts under "tab3", the same key the home button uses, so tapping home
		// later addresses this same slot.
		intent = new Intent(this, TabHomeGroup.class);
		page = getLocalActivityManager().startActivity("tab3", intent)
				.getDecorView();
		params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		layout_main.addView(page, params);
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handed to the currently shown tab activity, and its return value decides whether
		// the key is consumed; other keys take the default path.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return getLocalActivityManager().getCurrentActivity().onKeyDown(
					KeyEvent.KEYCODE_BACK, event);
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_UPDATE_TIP:
			// Not cancelable, so the user must choose one of the two buttons. The message joins
			// the version label, the version and the release notes from the update check.
			dialog = new AlertDialog.Builder(this)
					.setCancelable(false)
					.setIcon(R.drawable.logo)
					.setTitle(getString(R.string.update_title))
					.setMessage(
							getString(R.string.ver_info) + version + "\n\n"
									+ content)
					.setPositiveButton(getString(R.string.update_now),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									StatService.onEvent(getApplicationContext(), "30", getString(R.string.baidu_update));
									// Downloads only when external storage is mounted, saving into
									// a CtvLife folder under the SD card path; otherwise it shows
									// a toast and does nothing else.
									if (existSDcard()) {
										download = new DownloadAsyncClass(
												getApplicationContext(),
												downUrl,
												new File(
														FileUtils.getSDCardPath()
																+ "/CtvLife"));
										download.execute();
									} else {
										Toast.makeText(
												MainTagAcitivty.this.getApplicationContext(),
												getString(R.string.sdcard_info),
												Toast.LENGTH_SHORT).show();
									}
								}
							})
					.setNegativeButton(getString(R.string.update_later),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									dialog.cancel();
								}
							}).create();
			break;
		case DIALOG_DATA_UPDATE_TIP:
			// Data update prompt, opened only through datahandler.
			dialog = new AlertDialog.Builder(this).setCancelable(false)
					.setIcon(R.drawable.logo).setTitle(getString(R.string.update_title))
					.setMessage(getString(R.string.data_info))
					.setPositiveButton(getString(R.string.update_now), new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// The progress dialog is indeterminate and not cancelable;
									// only updatedatahandler dismisses it once OffLineDataUpdate
									// reports back.
									if (existSDcard()) {
										progressDialog = ProgressDialog.show(MainTagAcitivty.this,
												getString(R.string.progress_data_update_title),
												getString(R.string.progress_data_update_info)
												, true, false);
										new OffLineDataUpdate(MainTagAcitivty.this, updatedatahandler).execute();
									} else {
										Toast.makeText(MainTagAcitivty.this,
												getString(R.string.sdcard_info),
												Toast.LENGTH_SHORT).show();
									}
								}
							})
					.setNegativeButton(getString(R.string.update_later), new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									dialog.cancel();
								}
							}).create();
			break;
		}
		return dialog;
	}
	
	/**
	 * Holds the running download task started from the update prompt.
	 */
	private DownloadAsyncClass download;
	private String downUrl = "";
	/**
	 * True only when external storage state is exactly MEDIA_MOUNTED; read-only or absent storage
	 * counts as false.
	 */
	public boolean existSDcard() {
		return Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
	}
	private ProgressDialog progressDialog;
	/**
	 * Dismisses the progress dialog first whatever the result. A null message or what 0 means
	 * failure, and any other code shows the success toast.
	 */
	private Handler updatedatahandler = new Handler() {
		public void handleMessage(Message msg) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			
			if (msg != null) {
				if (msg.what == 0) {
					ToastUtil.show(MainTagAcitivty.this,getString(R.string.data_update_fail));
				} else {
					ToastUtil.show(MainTagAcitivty.this,getString(R.string.data_update_suc));
				}
			} else {
				ToastUtil.show(MainTagAcitivty.this,getString(R.string.data_update_fail));
			}
		};
	};
	
	/**
	 * Reads the system build properties into one buffer sized from available() and decodes it as
	 * UTF-8. Any exception is printed and an empty string is returned.
	 */
	private String getStringBuild() {
		String res="";
	    try {
	    	String fileName = "/system/build.prop";
	        FileInputStream fin = new FileInputStream(fileName);
	        int length = fin.available();  
	        byte [] buffer = new byte[length];  
	        fin.read(buffer);    
	        res = EncodingUtils.getString(buffer, "UTF-8");  
	        fin.close(); 
	    } catch(Exception e){
	    	e.printStackTrace();
	    }
	    return res;
	}
	
	/**
	 * Posts the build properties and screen size at most once per install. The preference flag
	 * defaults to true and is cleared only when the post throws nothing, so a failed post retries
	 * on the next Wi-Fi launch.
	 */
	class SubmitFileOfBuild extends AsyncTask<Void, Void, Void>{

		@Override
		protected Void doInBackground(Void... arg0) {
			SharedPreferences settings=PreferenceManager.getDefaultSharedPreferences(MainTagAcitivty.this.getApplicationContext());
			boolean flag = settings.getBoolean("SubmitFileOfBuildFlag", true);
			if(flag){
				Map<String, String> params = new HashMap<String, String>();
				params.put("info", MainTagAcitivty.this.getStringBuild());
				// Formatted as width*height, for example 720*1280.
				params.put("screen", scalX+"*"+scalY);
				String url = getResources().getString(R.string.build_url);
				try {
					HttpPostTool.getInputStreamByPost(url, params, "UTF-8");
					SharedPreferences spf=PreferenceManager.getDefaultSharedPreferences(MainTagAcitivty.this.getApplicationContext());
					// Commit runs synchronously on this background thread, so the flag is stored
					// before the task ends.
					spf.edit().putBoolean("SubmitFileOfBuildFlag", false).commit();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return null;
		}
		
	}
}
