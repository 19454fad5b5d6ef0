/*
 * Drives the account settings screen. onCreate inflates the layout, findViews binds the views and
 * builds the logout and progress dialogs, initScreen pushes the activity onto ActivityStack and
 * wires each row, and onResume rereads nickname, sex, phone and password state from AppPreferences
 * so changes show on return. Changing the avatar is a chain of activity results: a camera shot
 * (request 2) or gallery pick (request 3) is handed to the media scanner with scanReceiver
 * registered. cropLastImage, which unregisters that receiver, finds the image in MediaStore and
 * launches a crop (request 257), whose bitmap is cached and then uploaded on a background thread.
 * The static helpers turn content, document or file URIs into file paths.
 */
package cn.selmezo.android.modules.user.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.selmezo.android.R;
import cn.selmezo.android.common.widget.RoundImageView;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.base.BaseSwipeActivity;
import cn.selmezo.android.modules.user.utils.ActivityStack;
import cn.selmezo.android.modules.user.utils.AvatarCache;
import cn.selmezo.android.modules.user.utils.ToastUtil;
import cn.selmezo.android.modules.user.widget.HeadIconView;
import cn.selmezo.android.modules.user.widget.SexPopupView;
import cn.selmezo.android.modules.user.widget.helper.QqShareHelper;
import cn.selmezo.android.modules.useraction.UserActionTracker;

import com.fennolio.bal.application.BaseApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AccountSettingActivity extends BaseSwipeActivity implements
		View.OnClickListener {

	private TextView titleMiddleText;
	private ImageView titleLeftImage;

	private TextView nicknameText;
	private TextView sexText;
	private TextView bindPhoneText;
	private TextView bindPhone1Text;
	private TextView passwdText;
	private TextView closeText;
	private TextView logoutText;
	private LinearLayout userHeadLayout;
	RoundImageView userHeadView;
	private LinearLayout nicknameLayout;
	private LinearLayout sexLayout;
	private LinearLayout bindPhoneLayout;
	private LinearLayout thirdPasswdLayout;
	private LinearLayout logoutLayout;
	RelativeLayout mainLayout;
	HeadIconView headIconView;
	SexPopupView sexView;
	/**
	 * The image being processed. Request 2 expects it to already name the captured file, request 3
	 * replaces it with the picked file, and cropLastImage matches MediaStore rows against its
	 * name.
	 */
	File photoFile;
	String pendingValue;
	private View logoutDialogView;
	/**
	 * Built non-cancelable in findViews. startUpload shows it, and it is dismissed when a crop
	 * result or a cancelled result comes back.
	 */
	ProgressDialog progressDialog = null;
	Bitmap avatarBitmap = null;

	private View thirdView;
	@SuppressLint("HandlerLeak")
	public Handler uploadHandler = new SexUpdateHandler(this);
	boolean uploading = false;
	/**
	 * Starts at most one SexUploadTask thread. The flag is set on the calling thread before the
	 * thread starts, so repeat calls return at once until uploading is cleared again.
	 */
	void uploadFile(String filePath) {
		if (!this.uploading) {
			uploading = true;
			new Thread(new SexUploadTask(this, filePath)).start();
		}
	}

	@SuppressLint("HandlerLeak")
	Handler uiHandler = new AccountSettingHandler(this);

	@SuppressLint("HandlerLeak")
	Handler updateHandler = new AccountSettingErrorHandler(this);

	/**
	 * Guard for startUpload. Once true, later calls neither reshow the dialog nor start another
	 * PortraitUploadThread.
	 */
	boolean uploadStarted = false;

	private AlertDialog logoutDialog;
	@SuppressLint("HandlerLeak")
	Handler resultHandler = new AvatarUploadHandler(this);

	/**
	 * Static, so it is shared by all instances. Each initScreen replaces it with a receiver bound
	 * to the newest activity; onActivityResult registers it and cropLastImage unregisters it.
	 */
	static MediaScanReceiver scanReceiver;

	/**
	 * Evaluated once at class load from the external storage root, so a later change of that root
	 * is not picked up.
	 */
	static final File PHOTO_DIR = new File(
			Environment.getExternalStorageDirectory() + "/DCIM/Camera");

	/**
	 * These authority checks call equals on the literal, so a URI with a null authority yields
	 * false instead of throwing.
	 */
	public static boolean isExternalStorageDocument(Uri uri) {
		return "com.android.externalstorage.documents"
				.equals(uri.getAuthority());
	}

	public static boolean isDownloadsDocument(Uri uri) {
		return "com.android.providers.downloads.documents"
				.equals(uri.getAuthority());
	}

	public static boolean isMediaDocument(Uri uri) {
		return "com.android.providers.media.documents".equals(uri
				.getAuthority());
	}

	public static boolean isGooglePhotosUri(Uri uri) {
		return "com.google.android.apps.photos.content".equals(uri
				.getAuthority());
	}

	/**
	 * Requests a square 1:1 crop scaled to 160 by 160 pixels with return-data set. The cropped
	 * bitmap therefore comes back in the result's "data" extra, which request 257 reads instead of
	 * a file.
	 */
	public static Intent cropImageIntent(Uri uri) {

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setData(uri);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 160);
		intent.putExtra("outputY", 160);
		intent.putExtra("return-data", true);
		return intent;
	}

	/**
	 * Queries only the _data column and returns the first row's value, or null when the cursor is
	 * null or empty. The finally block closes the cursor on every path, including the early
	 * return. getColumnIndexOrThrow throws if the provider lacks the column.
	 */
	public static String getDataColumn(Context context, Uri uri,
			String selection, String[] selectionArgs) {
		String str = null;
		Cursor cursor = null;
		String[] projection = { "_data" };
		try {
			cursor = context.getContentResolver().query(uri,
					projection, selection, selectionArgs, null);
			if (cursor != null) {
				if (!cursor.moveToFirst()) {
					return null;
				}
				int i = cursor.getColumnIndexOrThrow("_data");
				str = cursor.getString(i);
				return str;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return str;
	}

	/**
	 * Resolution order: on API 19 and above, document URIs are handled per provider; otherwise
	 * content URIs go through a _data query and file URIs give their path directly. Any other
	 * scheme returns null.
	 */
	@SuppressLint("NewApi")
	public static String getRealPathFromUri(Context context,
			Uri uri) {

		String str = null;
		boolean isKitKat = Build.VERSION.SDK_INT >= 19;
		Uri contentUri = null;

		if ((isKitKat) && (DocumentsContract.isDocumentUri(context, uri))) {
			if (isExternalStorageDocument(uri)) {
				// A document id such as primary:DCIM/a.jpg splits into a volume and a relative
				// path. Only the primary volume is resolved, so any other volume leaves the result
				// null.
				String[] parts = DocumentsContract.getDocumentId(
						uri).split(":");
				if ("primary".equalsIgnoreCase(parts[0])) {
					str = Environment.getExternalStorageDirectory() + "/"
							+ parts[1];
				}
			} else if (isDownloadsDocument(uri)
					&& TextUtils.isDigitsOnly(DocumentsContract.getDocumentId(uri))) {
				// Reached only for an all-digit id. For example, id 42 is parsed as a long and
				// appended to the public downloads URI, giving .../public_downloads/42, which is
				// then queried for _data.
				String docId = DocumentsContract.getDocumentId(uri);
				Uri downloadsUri = ContentUris.withAppendedId(
						Uri.parse("content://downloads/public_downloads"),
						Long.valueOf(docId).longValue());
				str = getDataColumn(context, downloadsUri, null, null);
			} else if (isMediaDocument(uri)) {
				// A media id such as image:42 splits into a type and a row id. contentUri stays
				// null for any type other than image, video or audio.
				String[] parts = DocumentsContract.getDocumentId(
						uri).split(":");
				String type = parts[0];

				if ("image".equals(type)) {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if ("video".equals(type)) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if ("audio".equals(type)) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}

				str = getDataColumn(context, contentUri, "",
						new String[] { parts[1] });
			}

		} else if ("content".equalsIgnoreCase(uri.getScheme())) {
			// For Google Photos content the last path segment is returned as is; every other
			// content URI is resolved through getDataColumn.
			if (isGooglePhotosUri(uri)) {
				str = uri.getLastPathSegment();
			} else {
				str = getDataColumn(context, uri, null, null);
			}
		} else if ("file".equalsIgnoreCase(uri.getScheme())) {
			str = uri.getPath();
		}
		return str;
	}

	private void initTitle() {
		this.titleMiddleText.setText("");
		this.titleLeftImage
				.setOnClickListener(new AccountSettingBackListener(this));
	}

	private void initBindPhone() {

		this.bindPhoneLayout
				.setOnClickListener(new PhoneBindClickListener(this));
	}

	/**
	 * Creates the avatar picker popup and routes taps on both the head row and the round image to
	 * their listeners. It then shows the current avatar.
	 */
	private void initHeadIcon() {
		headIconView = new HeadIconView(this);
		headIconView.setOnHeadIconClickListener(new AvatarPickerListener(this));
		this.userHeadLayout.setOnClickListener(new PanelShowListener(this));

		userHeadView.setOnClickListener(new HeadPortraitClickListener(this));

		loadAvatar();
	}
	/**
	 * Shows the stored portrait address when one is saved; otherwise it decodes and shows the
	 * bundled default head image.
	 */
	private void loadAvatar() {
		String portrit = AppPreferences.getPortrait();
		if (!TextUtils.isEmpty(portrit)) {
			userHeadView.displayImage(portrit);
		} else {
			Bitmap icon = BitmapFactory.decodeResource(getResources(),
					R.drawable.grzx_tx_s);
			userHeadView.setImageBitmap(icon);
		}
	}
	private void initNickname() {
		this.nicknameLayout.setOnClickListener(new OpenNickNameListener(this));
	}

	private void refreshNickname() {
		this.nicknameText.setText(AppPreferences.getNickname());
	}

	private void initSex() {
		this.sexView = new SexPopupView(this);
		this.sexView.setOnSexClickListener(new GenderSelectListener(this));
		this.sexLayout.setOnClickListener(new AccountSettingClickListener(this));
		refreshSex();
	}

	/**
	 * Rereads the sex value from AppPreferences on each call, since both initSex and onResume use
	 * it.
	 */
	final void refreshSex() {
		String sexName = AppPreferences.getSex();
		if ("".equals(sexName)) {
			this.sexText.setVisibility(View.GONE);
		} else if ("".equals(sexName)) {
			this.sexText.setVisibility(View.VISIBLE);
			this.sexText.setText("");
		} else if ("".equals(sexName)) {
			this.sexText.setVisibility(View.VISIBLE);
			this.sexText.setText("");
		}
	}

	private void initPhoneBind() {
		thirdPasswdLayout.setOnClickListener(new UpdatePasswordClickListener(
				this));
	}

	/**
	 * Picks the password label from whether an external user id is stored.
	 */
	private void refreshPhoneBind() {
		String password = AppPreferences.getOutUserId();
		if (!TextUtils.isEmpty(password)) {
			this.passwdText.setText("");
		} else {
			this.passwdText.setText("");
		}
	}

	/**
	 * Under a QQ, WeChat or Weibo login, a missing number or one whose length is not 11 hides the
	 * password row and its divider and returns early. The length check keeps substring(7, 11) in
	 * range. Otherwise the middle four digits are masked: 13812345678 becomes 138****5678.
	 */
	private void refreshPhone() {
		String number = AppPreferences.getPhoneNum();
		if (AppPreferences.isXlwbLoggedIn() || AppPreferences.isQqLoggedIn()
				|| AppPreferences.isWxLoggedIn()) {

			if (TextUtils.isEmpty(number) || number.length() != 11) {
				bindPhoneText.setText("\u672a\u7ed1\u5b9a\u624b\u673a\u53f7");
				bindPhone1Text.setText("");
				thirdPasswdLayout.setVisibility(View.GONE);
				thirdView.setVisibility(View.GONE);
				return;
			}
			// Mask the middle four digits of the phone number
			String substring = new StringBuilder().append(number.substring(0, 3)).append("****")
					.append(number.substring(7, 11)).toString();
			this.bindPhoneText.setText("" + substring);
			this.bindPhone1Text.setText("");
			this.thirdPasswdLayout.setVisibility(View.VISIBLE);
			this.thirdView.setVisibility(View.VISIBLE);
		} else {
			String substring = new StringBuilder().append(number.substring(0, 3)).append("****")
					.append(number.substring(7, 11)).toString();
			this.bindPhoneText.setText("" + substring);
			this.bindPhone1Text.setText("");
			this.thirdPasswdLayout.setVisibility(View.VISIBLE);
			this.thirdView.setVisibility(View.VISIBLE);
		}

	}

	private void initExtras() {

	}

	@SuppressLint("SimpleDateFormat")
	final String createImageName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat format = new SimpleDateFormat("");
		return new StringBuilder().append(format.format(date))
				.append(".jpg").toString();
	}

	/**
	 * Looks up external images whose display name equals photoFile's name and takes the last
	 * matching row, using column 0 as the row id. It then starts the square crop as request 257.
	 * The receiver is unregistered afterwards, and any exception, including one from that
	 * unregister, is swallowed.
	 */
	final void cropLastImage() {
		try {
			Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			Cursor cursor = getContentResolver().query(contentUri, null,
					"_display_name=?", new String[] { photoFile.getName() }, null);
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					cursor.moveToLast();
					Intent intent = cropImageIntent(ContentUris
							.withAppendedId(contentUri, cursor.getLong(0)));
					if (intent != null)
						startActivityForResult(intent, 257);
				}
				cursor.close();
			}
			unregisterReceiver(scanReceiver);
		} catch (Exception e) {
		}
	}

	/**
	 * Passes the file URI as the "output" extra, so the camera writes the full image to that file
	 * rather than returning a thumbnail.
	 */
	public Intent captureIntent(File file) {
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE", null);
		intent.putExtra("output", Uri.fromFile(file));
		return intent;
	}

	@SuppressLint({ "InflateParams", "NewApi" })
	protected void findViews() {
		// Reads the login uuid into userId before anything else is bound. The logout dialog is
		// built here with zero padding and closes on an outside touch. The activity itself handles
		// clicks for the three views wired at the end, and onClick routes them by id.
		userId = AppPreferences.getLoginUuid();
		logoutText = (TextView) findViewById(R.id.account_setting_logout_tv);
		logoutDialogView = LayoutInflater.from(this).inflate(
				R.layout.logout_dialog, null);
		mainLayout = (RelativeLayout) findViewById(R.id.account_setting_main_rl);
		titleMiddleText = (TextView) findViewById(R.id.title_middle_tv);
		titleLeftImage = (ImageView) findViewById(R.id.title_left_iv);
		userHeadLayout = (LinearLayout) findViewById(R.id.account_setting_userhead_ll);
		userHeadView = (RoundImageView) findViewById(R.id.account_setting_userhead_riv);
		nicknameLayout = (LinearLayout) findViewById(R.id.account_setting_nickname_ll);
		nicknameText = (TextView) findViewById(R.id.account_setting_nickname_tv);
		sexLayout = (LinearLayout) findViewById(R.id.account_setting_sex_ll);
		sexText = (TextView) findViewById(R.id.account_setting_sex_iv);
		bindPhoneLayout = (LinearLayout) findViewById(R.id.account_setting_bind_phone_ll);
		thirdPasswdLayout = (LinearLayout) findViewById(R.id.account_setting_third_passwd_ll);
		bindPhoneText = (TextView) findViewById(R.id.account_setting_bind_phone_tv);
		bindPhone1Text = (TextView) findViewById(R.id.account_setting_bind_phone1_tv);
		passwdText = (TextView) findViewById(R.id.account_setting_passwd_tv);
		thirdView = findViewById(R.id.account_third_view_ll);
		this.logoutDialog = new android.app.AlertDialog.Builder(this,
				R.style.dialogTheme).setCancelable(true).create();
		logoutDialog.setView(logoutDialogView, 0, 0, 0, 0);
		logoutDialog.setCanceledOnTouchOutside(true);
		this.logoutLayout = (LinearLayout) this.logoutDialogView
				.findViewById(R.id.logout_dialog_logout_ll);
		this.closeText = (TextView) this.logoutDialogView
				.findViewById(R.id.logout_dialog_close_tv);

		this.progressDialog = new ProgressDialog(this);
		this.progressDialog.setCancelable(false);

		logoutText.setOnClickListener(this);
		this.logoutLayout.setOnClickListener(this);
		this.closeText.setOnClickListener(this);

	}

	/**
	 * The activity is pushed before anything else. The receiver is created here, before any
	 * activity result can try to register it.
	 */
	protected void initScreen() {
		ActivityStack.getInstance().push(this);
		scanReceiver = new MediaScanReceiver(this);

		initTitle();
		initHeadIcon();
		initNickname();
		initSex();
		initBindPhone();
		initPhoneBind();
		initExtras();

	}

	protected void onInitExtras() {
	}

	/**
	 * The dialog is shown before the thread starts, so the user is blocked from further input
	 * while the upload runs.
	 */
	protected void startUpload() {
		if (!uploadStarted) {
			progressDialog.show();
			progressDialog.setMessage("\u4e0a\u4f20\u4e2d,\u8bf7\u7a0d\u540e...");
			uploadStarted = true;
			(new PortraitUploadThread(this)).start();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK and RESULT_CANCELED are handled; any other result code is ignored.
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 2:
				// Registers for scanner actions on file URIs, then asks the scanner to index the
				// captured file, so the photo becomes queryable in MediaStore.
				Uri fileUri = Uri.fromFile(this.photoFile);
				IntentFilter scanFilter = new IntentFilter("android.intent.action.MEDIA_SCANNER_STARTED");
				scanFilter.addAction("android.intent.action.MEDIA_SCANNER_FINISHED");
				scanFilter.addDataScheme("file");
				scanFilter.addAction("android.intent.action.MEDIA_SCANNER_SCAN_FILE");

				registerReceiver(scanReceiver, scanFilter);
				sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fileUri));
				break;
			case 3:
				// A null path from getRealPathFromUri becomes an empty path, so exists() is false
				// and the not-found toast is shown.
				Uri uri = data.getData();
				String filePath = getRealPathFromUri(getApplicationContext(),
						uri);
				// 取不到路径时按文件不存在处理
				photoFile = new File(filePath == null ? "" : filePath);
				if (photoFile.exists()) {
					Uri photoUri = Uri.fromFile(photoFile);
					try {
						IntentFilter filter = new IntentFilter(
								"android.intent.action.MEDIA_SCANNER_STARTED");
						filter.addAction("android.intent.action.MEDIA_SCANNER_FINISHED");
						filter.addDataScheme("file");
						filter.addAction("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
						// Registration is wrapped so that a RuntimeException during it does not
						// stop the scan broadcast below from being sent.
						registerReceiver(scanReceiver, filter);
					} catch (RuntimeException e) {
					}
					sendBroadcast(new Intent(
							"android.intent.action.MEDIA_SCANNER_SCAN_FILE",
							photoUri));

				} else {
					Toast.makeText(this, "\u8be5\u6587\u4ef6\u4e0d\u5b58\u5728!", Toast.LENGTH_LONG).show();
					if (progressDialog.isShowing()) {
						progressDialog.cancel();
					}
				}
				break;
			case 257:
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				// Reads the bitmap returned through cropImageIntent's return-data, caches it, and
				// then uploads it.
				avatarBitmap = data.getParcelableExtra("data");
				AvatarCache.save(avatarBitmap);
				startUpload();
				break;
			}

		} else if (resultCode == RESULT_CANCELED) {
			// Any cancelled step in the chain closes the progress dialog and shows a short toast.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
		}

	}

	String userId;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.logout_dialog_logout_ll:
			// The user id is captured before clearAll wipes preferences, so the tracker still
			// receives it. Weibo and QQ sessions are cleared before the general clear.
			String userId = AppPreferences.getUserId();

			if (!TextUtils.isEmpty(AppPreferences.getXlwbUserUid())) {
				ToastUtil.clearCache(getCacheDir(), System.currentTimeMillis());
				AppPreferences.setXlwbUserUid("");
			}
			if (!TextUtils.isEmpty(AppPreferences.getQqUserUid())) {
				new QqShareHelper(this).logout();
				AppPreferences.setQqUserUid("");
			}
			AppPreferences.clearAll();
			logoutDialog.dismiss();
			Map<String, String> map = new HashMap<>();
			map.put("side", "right");
			map.put("isLogin", "isLogin");
			ToastUtil.jumpTo(this, map, true);
			UserActionTracker.onEventWithUser(getApplicationContext(), "", userId);
			break;
		case R.id.logout_dialog_close_tv:
			UserActionTracker.onEvent(getApplicationContext(), "");
			BaseApplication app = (BaseApplication) getApplication();
			// Closing from the dialog shuts the whole application down after logging the event.
			app.shutdown();
			break;
		case R.id.account_setting_logout_tv:
			logoutDialog.show();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_info);
		findViews();
		initScreen();
		onInitExtras();
		UserActionTracker.onEvent(getApplicationContext(), "");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Empties the entire ActivityStack, not only this activity's entry.
		ActivityStack.getInstance().clear();
	}

	@Override
	protected void onResume() {
		// Refreshing here rather than in onCreate means changes made on screens opened from here
		// show when the user returns.
		super.onResume();
		refreshNickname();
		this.refreshSex();
		refreshPhone();
		refreshPhoneBind();
	}

}
