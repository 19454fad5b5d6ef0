/*
 * Shows the user's personal center page and switches its avatar, name, list rows and red message
 * dot between logged-in and logged-out forms, using AppPreferences on each resume. Taps on all
 * rows go through one onClick switch, which sends logged-out users to the quick phone login screen
 * for most rows. A receiver registered on the host activity, together with the static new-message
 * flag, keeps the red dot current. The code relies on Android's callback order: onCreateView sets
 * rootView; onActivityCreated sets the activity, finds the views and registers the receiver;
 * onResume then fills the views in.
 */
package cn.selmezo.android.modules.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.common.widget.RoundImageView;
import cn.selmezo.android.modules.base.BaseFragment;
import cn.selmezo.android.modules.other.MainActivity;
import cn.selmezo.android.modules.other.dialog.TipsDialog;
import cn.selmezo.android.modules.project.BindPhoneActivity;
import cn.selmezo.android.modules.project.util.Const;
import cn.selmezo.android.modules.user.activity.AccountSettingActivity;
import cn.selmezo.android.modules.user.activity.ClaimProjectActivity;
import cn.selmezo.android.modules.user.activity.MyConsultActivity;
import cn.selmezo.android.modules.user.activity.MyHistoryActivity;
import cn.selmezo.android.modules.user.activity.MyMessageActivity;
import cn.selmezo.android.modules.user.activity.PhoneQuickLoginActivity;
import cn.selmezo.android.modules.user.activity.ProjectConsultActivity;
import cn.selmezo.android.modules.user.activity.SettingActivity;
import cn.selmezo.android.modules.user.activity.TongBaoDownActivity;
import cn.selmezo.android.modules.user.activity.fragmentactivity.MyCollectionActivity;
import cn.selmezo.android.modules.user.activity.fragmentactivity.MyProjectActivity;
import cn.selmezo.android.modules.user.activity.fragmentactivity.MyRedPackageActivity;
import cn.selmezo.android.modules.user.activity.fragmentactivity.MyUpLoadProjectActivity;
import cn.selmezo.android.modules.user.utils.AvatarCache;
import cn.selmezo.android.modules.useraction.UserActionTracker;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * @description 我的主页
 */
public class UserCenterFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Host activity, set in onActivityCreated and null before that. It is package-private because
	 * UserCenterDialogListener starts screens through it.
	 */
	Activity activity;
	//我的项目分隔线
	private View projectLine;
	//头像
	private RoundImageView avatarImage;
	//我的主页背景
	private ImageView backgroundImage;
	//用户名图标，企业标识，消息红点
	private ImageView nameImage, businessMarkImage, redPointImage;
	//设置，用户昵称，账号信息，咨询标题
	private TextView settingText, nicknameText, infoText, consultText;
	//我的主页列表
	private RelativeLayout myConsultLayout,//我的咨询
							myCollectLayout,//我的收藏
							historyLayout,//历史足迹
							uploadProjectLayout, claimProjectLayout,
							myProjectLayout,//项目认证
							messageLayout,//消息
							redPacketLayout,//我的红包
							downloadLayout;//下载客户端
	//用户消息广播
	private UserCenterReceiver messageReceiver;
	//根布局
	View rootView;
	
	/**
	 * The host cast to MainActivity; this class uses it only to read the background image path.
	 */
	MainActivity mainActivity;
	@SuppressLint("NewApi")
	private void initViews() {
		// Throws ClassCastException if any activity other than MainActivity hosts this fragment.
		mainActivity=(MainActivity)getActivity();
		// These lookups need rootView, which onCreateView sets before onActivityCreated calls this
		// method.
		backgroundImage = (ImageView) rootView.findViewById(R.id.user_backgroud);
		avatarImage = (RoundImageView) rootView.findViewById(R.id.usercenter_head_riv);
		settingText = (TextView) rootView.findViewById(R.id.user_setting_tv);
		myConsultLayout = (RelativeLayout) rootView.findViewById(R.id.myconsult_rl);
		myCollectLayout = (RelativeLayout) rootView.findViewById(R.id.right_mycollect_rl);
		historyLayout = (RelativeLayout) rootView.findViewById(R.id.historyrl);
		projectLine = rootView.findViewById(R.id.myprl_line);
		uploadProjectLayout = (RelativeLayout) rootView.findViewById(R.id.user_uploadproject_rl);
		claimProjectLayout = (RelativeLayout) rootView.findViewById(R.id.user_claimproject_rl);
		myProjectLayout = (RelativeLayout) rootView.findViewById(R.id.myproject_rl);
		redPacketLayout=(RelativeLayout) rootView.findViewById(R.id.user_myhb_rl);
		messageLayout = (RelativeLayout) rootView.findViewById(R.id.user_message_rl);
		nameImage = (ImageView) rootView.findViewById(R.id.userinfo_name_iv);
		consultText = (TextView) rootView.findViewById(R.id.user_consult_tv);
		businessMarkImage = (ImageView) rootView.findViewById(R.id.busimark_iv);
		redPointImage=(ImageView)rootView.findViewById(R.id.usermsg_redpoint_iv);
		nicknameText = (TextView) rootView.findViewById(R.id.userinfo_nickname_tv);
		infoText = (TextView) rootView.findViewById(R.id.userinfo_info_tv);
		downloadLayout=(RelativeLayout) rootView.findViewById(R.id.user_downtbapk_rl);
		
		// The background comes from the host's currentTag path. A null or empty path shows the
		// default background drawable through the loader's empty-URI option.
		loadImage(mainActivity.currentTag, backgroundImage);
		// Listeners are attached only after all lookups, because setClickListeners dereferences
		// each of these fields.
		setClickListeners();
	}
	/**
	 * @description 显示消息红点
	 */
	final void updateRedPoint() {		
		//是否有消息
		if (Const.hasNewMessage) {
			// The dot is VISIBLE when the shared static new-message flag is set, and GONE
			// otherwise so it takes no space. This runs from onResume and each time
			// UserCenterReceiver gets its broadcast.
			redPointImage.setVisibility(View.VISIBLE);
		} else {
			redPointImage.setVisibility(View.GONE);
		}
	}
	
	/**
	 * @description 监听事件
	 */
	private void setClickListeners() {
		// The fragment is the single listener for every row, and onClick tells rows apart by view
		// id. A new row therefore needs both a line here and a case there.
		avatarImage.setOnClickListener(this);
        myCollectLayout.setOnClickListener(this);
        uploadProjectLayout.setOnClickListener(this);
        myConsultLayout.setOnClickListener(this);
        historyLayout.setOnClickListener(this);
        settingText.setOnClickListener(this);
        nicknameText.setOnClickListener(this);
        claimProjectLayout.setOnClickListener(this);
        myProjectLayout.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        redPacketLayout.setOnClickListener(this);
        downloadLayout.setOnClickListener(this);
        infoText.setOnClickListener(this);
        nameImage.setOnClickListener(this);
	}
	
	/**
	 * @description 动态注册用户消息广播接收器
	 */
	private void registerMessageReceiver() {
		// Registered on the host activity rather than the fragment, so onDestroy must unregister
		// through the same activity. The filter matches only the app's new-message action.
		messageReceiver = new UserCenterReceiver(this);
		IntentFilter filter = new IntentFilter("cn.selmezo.android.newmsgshowpoint");
		activity.registerReceiver(messageReceiver, filter);
	}
	
	/**
	 * @description 异步加载图片 
	 */
	public void loadImage(String path, ImageView imageView) {
		// One background drawable serves as the loading, failure and empty-URI placeholder. Images
		// are stretched to the view's exact size, cached in memory and on disk, and decoded as
		// RGB_565, which uses two bytes per pixel instead of four and has no alpha channel.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.grzx_bj)
		.showImageOnFail(R.drawable.grzx_bj)
		.showImageForEmptyUri(R.drawable.grzx_bj)
		.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
		// Asynchronous: displayImage returns at once, and the loader sets the bitmap on the view
		// later.
		ImageLoader.getInstance().displayImage(path, imageView, options);
	}
	
	/**
	 * @description 用户登录后的UI更新
	 */
	public void showLoggedInState() {
		// Each call sets every affected view explicitly, so the result does not depend on what an
		// earlier call left behind.
		nameImage.setVisibility(View.VISIBLE);
		
		//获取我的图标
		if (!TextUtils.isEmpty(AppPreferences.getPortrait())) {
			// The avatar comes from the stored portrait URL first, then the bitmap held by
			// AvatarCache, then the default drawable. With an empty portrait and a null cached
			// bitmap, the default drawable is shown.
			avatarImage.displayImage(AppPreferences.getPortrait());
		} else {
			Bitmap bitmap = AvatarCache.getAvatarBitmap();
			if (bitmap != null) {
				avatarImage.setImageBitmap(bitmap);
			}else{
				avatarImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.grzx_tx_s));
			}
		}
		
		//未关联账号时显示提示信息
		if (TextUtils.isEmpty(AppPreferences.getOutUserId())) {
			// The info line shows only while the outside user id is null or empty.
			infoText.setVisibility(View.VISIBLE);
		} else {
			infoText.setVisibility(View.GONE);
		}
		//根据身份判断是否是企业投资者
        if (AppPreferences.isBusiness()) {
            // Business accounts always get the business mark, the project row with its divider,
            // and the download row.
            consultText.setText("");
            businessMarkImage.setVisibility(View.VISIBLE);
            projectLine.setVisibility(View.VISIBLE);
            myProjectLayout.setVisibility(View.VISIBLE);
            downloadLayout.setVisibility(View.VISIBLE);
	    }else {
	    	consultText.setText("");
			businessMarkImage.setVisibility(View.GONE);
			downloadLayout.setVisibility(View.GONE);
             // Non-business accounts lose the mark and the download row, and see the project row
             // only when isUpload is true. For example, a non-business uploader sees the project
             // row but no download row.
             if (AppPreferences.isUpload()) {
                 projectLine.setVisibility(View.VISIBLE);
                 myProjectLayout.setVisibility(View.VISIBLE);
             } else {
                 projectLine.setVisibility(View.GONE);
                 myProjectLayout.setVisibility(View.GONE);
             }
		}
        
		// The nickname is non-clickable while logged in, so its onClick case, which always opens
		// login, fires only in the logged-out state.
		nicknameText.setText(AppPreferences.getNickname());
		nicknameText.setTextColor(activity.getResources().getColor(R.color.white));
		nicknameText.setClickable(false);
	}
	
	/**
	 * @description 用户未登录时显示的UI
	 */
	public void showLoggedOutState() {
		
		// Hides every view that only logged-in users see, and makes the nickname clickable so that
		// a tap on it opens the login screen.
		avatarImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.grzx_tx_q));
		nicknameText.setText("");
		nicknameText.setTextColor(activity.getResources().getColor(R.color.white));
		nicknameText.setClickable(true);
        infoText.setVisibility(View.GONE);
		nameImage.setVisibility(View.GONE);
        businessMarkImage.setVisibility(View.GONE);
		myProjectLayout.setVisibility(View.GONE);
        downloadLayout.setVisibility(View.GONE);
        projectLine.setVisibility(View.GONE);
        consultText.setText("");
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// activity must be set before initViews and registerMessageReceiver, because both use it.
		// This callback runs after onCreateView, so rootView is already set.
		activity = this.getActivity();
		initViews();
		registerMessageReceiver();
	}
	
	/**
	 * @description 事件监听
	 */
	@Override
	public void onClick(View v) {
		
		// Most rows check AppPreferences.isLoggedIn at tap time and send logged-out users to
		// PhoneQuickLoginActivity. The settings, nickname, history, message and download rows skip
		// that check. Every branch uses the same left-slide transition.
		switch (v.getId()) {
		case R.id.user_setting_tv:// 设置
			
			Intent setting = new Intent(activity, SettingActivity.class);
			activity.startActivity(setting);
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		
		case R.id.usercenter_head_riv:// 头像
		
			// The avatar, name icon and info line follow one rule: account settings when logged
			// in, login otherwise.
			if (AppPreferences.isLoggedIn()) {

				Intent account = new Intent(activity,
						AccountSettingActivity.class);
				activity.startActivity(account);
				activity.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			} else {
				Intent intent = new Intent(activity,
						PhoneQuickLoginActivity.class);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
			
			break;
			
		case R.id.userinfo_nickname_tv:// 昵称，未登录时进入登录
			
			// No login check here, because showLoggedOutState is the only place that makes the
			// nickname clickable.
			Intent intent = new Intent(activity, PhoneQuickLoginActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_left_in,	R.anim.push_left_out);
			
			break;
		
		case R.id.userinfo_name_iv:
		
			if (AppPreferences.isLoggedIn()) {

				Intent info = new Intent(activity, AccountSettingActivity.class);
				activity.startActivity(info);
				activity.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			} else {
				Intent intent1 = new Intent(activity,
						PhoneQuickLoginActivity.class);
				activity.startActivity(intent1);
				activity.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
			
			break;
		
		case R.id.userinfo_info_tv:// 账号信息
		
			if (AppPreferences.isLoggedIn()) {

				Intent intent1 = new Intent(activity, AccountSettingActivity.class);
				activity.startActivity(intent1);
				activity.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			} else {
				Intent intent2 = new Intent(activity,
						PhoneQuickLoginActivity.class);
				activity.startActivity(intent2);
				activity.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		
			break;
		
		case R.id.myconsult_rl:// 我的咨询
		
			if (AppPreferences.isLoggedIn()) {
				// Business users go to ProjectConsultActivity and others to MyConsultActivity. The
				// shared transition below runs after either one starts.
				if (AppPreferences.isBusiness()) {
					Intent consultintent = new Intent(activity, ProjectConsultActivity.class);
					activity.startActivity(consultintent);
				} else {
					Intent consultintent1 = new Intent(activity, MyConsultActivity.class);
					activity.startActivity(consultintent1);
					
				}
				activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			} else {
				Intent intent3 = new Intent(activity,
						PhoneQuickLoginActivity.class);
				activity.startActivity(intent3);
				activity.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
			
			break;
		
		case R.id.right_mycollect_rl:// 我的收藏
		
			if (AppPreferences.isLoggedIn()) {

				Intent collection_intent = new Intent(activity,
						MyCollectionActivity.class);
				// The user id goes under the extra key "message", so any reader of this extra has
				// to use that same key.
				collection_intent.putExtra("message",
						AppPreferences.getUserId());
				activity.startActivity(collection_intent);
				activity.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			} else {
				Intent intent4 = new Intent(activity,
						PhoneQuickLoginActivity.class);
				activity.startActivity(intent4);
				activity.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}

			break;
			
		case R.id.historyrl:// 历史足迹
		
			Intent history_intent = new Intent(activity, MyHistoryActivity.class);
			activity.startActivity(history_intent);
			activity.overridePendingTransition(R.anim.push_left_in,	R.anim.push_left_out);
			break;
			
		case R.id.user_uploadproject_rl:// 上传项目
		
			if (AppPreferences.isLoggedIn()) {
					// Uploading needs a stored phone number. With one, the upload screen opens
					// with from="upload"; without one, BindPhoneActivity opens with both to and
					// from set to "upload" in a Bundle.
					if (!TextUtils.isEmpty(AppPreferences.getPhoneNum())) {
						
						Intent upload_intent = new Intent(activity, MyUpLoadProjectActivity.class);
						upload_intent.putExtra("from", "upload");
						activity.startActivity(upload_intent);
						activity.overridePendingTransition(R.anim.push_left_in,	R.anim.push_left_out);
						
						UserActionTracker.trackEvent(activity, "", "");
						
					} else {
						Intent upload_bindphone = new Intent(activity,	BindPhoneActivity.class);
						
						Bundle bundle = new Bundle();
						bundle.putString("to","upload");
						bundle.putString("from", "upload");
						
						upload_bindphone.putExtras(bundle);
						activity.startActivity(upload_bindphone);
						activity.overridePendingTransition(R.anim.push_left_in,	R.anim.push_left_out);
					}
			} else {
				Intent intent5 = new Intent(activity,PhoneQuickLoginActivity.class);
				activity.startActivity(intent5);
				activity.overridePendingTransition(R.anim.push_left_in,	R.anim.push_left_out);
			}
			
			break;
			
		case R.id.user_claimproject_rl:// 认领项目
		
			if (AppPreferences.isLoggedIn()) {
					Intent claim_intent = new Intent(activity, ClaimProjectActivity.class);
					// Marks where the screen was opened from with from="claim", in the same way
					// the upload row uses from="upload".
					claim_intent.putExtra("from", "claim");
					activity.startActivity(claim_intent);
					activity.overridePendingTransition(R.anim.push_left_in,	R.anim.push_left_out);
					
					UserActionTracker.trackEvent(activity, "", "");
					
			} else {
				Intent intent6 = new Intent(activity,	PhoneQuickLoginActivity.class);
				activity.startActivity(intent6);
				activity.overridePendingTransition(R.anim.push_left_in,	R.anim.push_left_out);
			}
			break;
	
		case R.id.myproject_rl:// 认证项目列表
	
			// This row is visible only in the states that showLoggedInState sets, but the login is
			// still checked at tap time.
			if (AppPreferences.isLoggedIn()) {
	
				Intent project_ir = new Intent(activity, MyProjectActivity.class);
				activity.startActivity(project_ir);
				activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			} else {
				Intent intent7 = new Intent(activity, PhoneQuickLoginActivity.class);
				activity.startActivity(intent7);
				activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
	
			break;
	
		case R.id.user_message_rl:// 消息
		
			// This tap does not clear the red dot; onResume recomputes it from
			// Const.hasNewMessage.
			Intent getmmoney_details_intent=new Intent(activity, MyMessageActivity.class);
			activity.startActivity(getmmoney_details_intent);
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			
			break;
			
		case R.id.user_myhb_rl://我的红包
			
			if (AppPreferences.isLoggedIn()) {
				Intent myredpackage_intent=new Intent(activity, MyRedPackageActivity.class);
				activity.startActivity(myredpackage_intent);
				activity.overridePendingTransition(R.anim.push_left_in,	R.anim.push_left_out);
			}else {
				Intent intent11 = new Intent(activity,	PhoneQuickLoginActivity.class);
				activity.startActivity(intent11);
				activity.overridePendingTransition(R.anim.push_left_in,	R.anim.push_left_out);
			}
			
			break;
		// This row is visible only for business accounts, as set in showLoggedInState.
		case R.id.user_downtbapk_rl://下载同包客户端
			
			Intent tongbaoDown_intent=new Intent(activity, TongBaoDownActivity.class);
			activity.startActivity(tongbaoDown_intent);
			activity.overridePendingTransition(R.anim.push_left_in,	R.anim.push_left_out);
			break;
		default:
			break;
		}
	}
	
	/**
	 * @description 加载页面布局
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself. The view is kept in rootView for later lookups and null checks.
		rootView = inflater.inflate(R.layout.user_center, container, false);
		return rootView;
	}
	
	/**
	 * @description 注销消息广播
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The receiver is null if onActivityCreated never ran. Unregistering a receiver that was
		// never registered throws IllegalArgumentException.
		if (messageReceiver != null) {
			activity.unregisterReceiver(messageReceiver);
		}
	}

	/**
	 * @description 判断是否登录，不同的显示
	 */
	@Override
	public void onResume() {
		// Skipped until the view exists. The red dot is refreshed before the login state is
		// applied.
		if (rootView != null) {
			updateRedPoint();
			//是否登录
			if (AppPreferences.isLoggedIn()) {
				showLoggedInState();
			}else {
				showLoggedOutState();
			}
			
		
			// The tips dialog appears when a quick phone login value is stored and no outside user
			// id exists. Clearing that value right after showing the dialog makes it appear once
			// per such login, not on every resume.
			if ((!TextUtils.isEmpty(AppPreferences.getPhoneQuicklogin()))&&TextUtils.isEmpty(AppPreferences.getOutUserId())) {
				// 手机快捷登录且未关联账号时弹出提示
    			TipsDialog dialog = new TipsDialog(activity);
    			// requestWindowFeature must be called before show(), which builds the dialog's
    			// window content; calling it afterwards throws.
    			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    			dialog.setCanceledOnTouchOutside(true);
    			dialog.show();
    			// The callback is set just after show(). Button taps arrive later on the main
    			// thread, so the callback is already in place when they come.
    			dialog.setCallback(new UserCenterDialogListener(this, dialog));
    			AppPreferences.setPhoneQuicklogin("");
			}

		}

		super.onResume();
	}
}
