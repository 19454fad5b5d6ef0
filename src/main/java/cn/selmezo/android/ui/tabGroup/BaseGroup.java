/*
 * A base ActivityGroup that hosts child activities as views inside a ViewFlipper. Each child's id
 * is kept in a TabStack in the same order as the flipper's children, so stack index i matches
 * child i. switchActivity pushes a child, and back, popSome and popToIndex remove views and ids
 * together. When nothing is left to pop, a first Back shows an exit tip and a second one leaves;
 * onResume resets that count. containerFlipper is not assigned in this class, so a subclass must
 * set it before any switching.
 */
package cn.selmezo.android.ui.tabGroup;

import android.app.ActivityGroup;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import cn.selmezo.android.R;
import cn.selmezo.android.db.BasicSQLiteOpenHelper;
import cn.selmezo.android.pojo.TabStack;
import cn.selmezo.android.modules.user.utils.ToastUtil;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 基本TagActivity类,导航栏切换行为由本类中的方法实现.
 * 
 * @see ActivityGroup
 */
public class BaseGroup extends ActivityGroup {
	private static final String TAG = "BaseGroup";
	protected ViewFlipper containerFlipper; // 界面切换容器

	protected TabStack stack = new TabStack(); // 界面路由栈，后进先出

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	/**
	 * Activity切换，启动该ID对应的组件并将其界面压入切换容器。
	 * 
	 * @param id
	 * @param intent
	 * @param inAnimation
	 * @param outAnimation
	 */
	public void switchActivity(String id, Intent intent, int inAnimation,
			int outAnimation) {
		// The child is started through the local activity manager, and its decor view is what gets
		// shown in the flipper.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		Window window = getLocalActivityManager().startActivity(id,
				intent);
		View contentView = window.getDecorView();
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		
		contentView.setLayoutParams(LP);
		try {
			// A negative animation id leaves the flipper's current animation in place. A missing
			// resource is printed, and the view is still added.
			if (inAnimation >= 0) {
				containerFlipper.setInAnimation(AnimationUtils.loadAnimation(
						this, inAnimation));
			}
			if (outAnimation >= 0){
				containerFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
						outAnimation));
			}
		} catch (Resources.NotFoundException nfe) {
			nfe.printStackTrace();
		}
		// The new view is appended as the last child, and showNext moves to it; then its id is
		// pushed so that stack and children stay aligned.
		containerFlipper.addView(contentView);
		containerFlipper.showNext();
		
		stack.push(id);
	}

	public void back() {
		// With stack [A, B, C], the flipper shows B and removeViewAt(2) drops C's view before C is
		// popped. With one entry or none, the double-press exit rule applies instead.
		if (stack.size() > 1) {
			containerFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
					R.anim.right_in));
			containerFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.anim.right_out));
			containerFlipper.showPrevious();
			
			// 清除掉上一个旧实例
			containerFlipper.removeViewAt(stack.size() - 1);
			stack.pop();
		} else {
			if (backflag > 0) {
				finish();
			} else {
				ToastUtil.show(this,
						getString(R.string.exit_tip));
				backflag++;
			}
		}
	}
	
	public void exit(){
		BasicSQLiteOpenHelper mHelper = BasicSQLiteOpenHelper.getInstance(this);
		if (mHelper != null){
			mHelper.closeDb();
		}
		
		ImageLoader instance = ImageLoader.getInstance();
		if (instance!=null&&instance.isInited()){
			instance.clearMemoryCache();
			instance.stop();
			instance.destroy();
		}
	}
	/**
	 * Counts Back presses made when nothing could be popped; any value above 0 lets the next press
	 * exit.
	 */
	private int backflag = 0;

	protected void onResume() {
		backflag = 0;
		super.onResume();
		getLocalActivityManager().dispatchResume();
	}

	/**
	 * 返回键监听方法
	 * 
	 * 界面栈不为空时执行后退，否则提示再按一次退出
	 * @param keyCode
	 * @param event
	 * @return 是否已处理该按键事件
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i(TAG,
				"onKeyDown" + stack.toString());
		System.out.println("onKeyDown" + stack.toString());
		// The Back key is always consumed here, except for the second press with an empty stack,
		// which goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 判断手机键盘是否为退出键
			if (!stack.isEmpty()) {
				back();
			} else {
				if (backflag > 0) {
					return super.onKeyDown(keyCode, event);
				} else {
					ToastUtil.show(this,
							getString(R.string.exit_tip));

					backflag++;

				}
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 根据标志，抛掉一定数目的Activity.
	 * 
	 * @param lable
	 * @pre 要抛掉的Activity是已经存在的.
	 * @return void
	 */
	public void popSome(String lable) {
		// Example: with 5 entries and a sum of 3, removeViews(2, 2) removes children 2 and 3.
		// Afterwards the last remaining child is displayed.
		int sum = stack.getTheSumToPop(lable);
		containerFlipper.removeViews(stack.size() - sum, sum - 1);
		stack.popSome(lable);
		containerFlipper.setDisplayedChild(containerFlipper.getChildCount() - 1);
	}

	public void popToIndex() {
		if (stack.size() > 1) {
			// Removing from the top down keeps the lower indices valid; only child 0 and the first
			// id remain.
			for (int i = stack.size() - 1; i > 0; i--) {
				containerFlipper.removeViewAt(i);
				stack.pop();
			}
		}
	}

}
