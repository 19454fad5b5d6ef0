/*
 * Base FragmentActivity whose dispatchTouchEvent runs two independent detectors, both off by
 * default. One, the swipe-back detector, reports a vertical direction once per gesture to a
 * SwipeListener on the first move steep enough. The other is a fling detector with
 * BaseSwipeActivity's thresholds that finishes on a right fling and calls onSwipeLeft on a left
 * one. Between onCreate and onDestroy the activity is kept in the application's alive map by class
 * name. The lifecycle also drives the same analytics, shake feedback and SmackManager calls as
 * BaseSwipeActivity.
 */
package cn.selmezo.android.modules.base;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.selmezo.android.R;
import cn.selmezo.android.config.AppConfig;
import cn.selmezo.android.modules.project.util.SmackManager;

import com.baidu.mobstat.StatService;
import com.pgyersdk.feedback.PgyFeedbackShakeManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

@SuppressLint("Registered") public class GestureActivity extends FragmentActivity {


    /**
     * Receives the direction from the swipe-back detector, at most once per gesture.
     */
    private SwipeListener swipeListener;
    private int swipeDirection;

    /**
     * The down point and time are shared by both detectors, and each writes the same values on a
     * down.
     */
    protected boolean gestureEnabled = true;
    protected boolean tracking = false;
    protected long downTime = 0;
    protected long upTime = 0;
    protected float downX = 0;
    protected float downY = 0;
    protected float upX = 0;
    protected float upY = 0;

    private boolean swipeBackEnabled = false;

    /**
     * Set once the swipe-back drag qualifies, so the listener is not fired again until an up
     * resets it.
     */
    private boolean swipeStarted = false;

    /**
     * Switch for the fling detector; when false, its whole switch block is skipped.
     */
    protected boolean swipeDetectEnabled = false;

    /**
     * Minimum vertical travel in pixels before the swipe-back detector accepts a drag.
     */
    private int touchSlop = 5;

    /**
     * These static thresholds belong to this class alone; BaseSwipeActivity keeps its own copies.
     */
    protected static long maxSwipeTime = 400;
    protected static long maxYDeviation = 80;
    protected static float minVelocity = 1.5f;
    protected cn.selmezo.android.common.dialog.LoadingDialog dialog;

    // -1 when the pointer moved down, 1 when it moved up
    private int getDirection(float y2, float y1) {
        return y2> y1 ? -1 : 1;
    }


    /**
     * Despite the name, true only when vertical travel exceeds touchSlop and is larger than
     * horizontal travel, e.g. dy 30 and dx 10 give a ratio of 3 and pass, dy 30 and dx 40 give
     * 0.75 and fail. A dx of 0 makes the ratio infinite, which passes.
     */
    private boolean isDraggingHorizontally(float x1, float y1, float x2, float y2) {
        float disY = y1 - y2;
        return Math.abs(disY) > touchSlop && Math.abs(disY) / Math.abs(x1 - x2) > 1.0f;
    }

    /**
     * Right fling test with no per-direction switch: drift under maxYDeviation and speed above
     * minVelocity, e.g. 300 px in 150 ms gives 2.0.
     */
    private boolean isSwipeRight() {
        if (!tracking)
            return false;

        if (Math.abs(downY - upY) >= maxYDeviation)
            return false;

        long time = upTime - downTime;
        // Same-millisecond timestamps become 1 ms so the float division stays finite.
        if (time == 0)
            time = 1;

        float velocity = (upX - downX) / time;
        return (velocity > minVelocity);
    }

    /**
     * Mirrors the right test: -240 px in 120 ms gives -2.0 and passes, while -150 px in 150 ms
     * gives -1.0 and fails.
     */
    private boolean isSwipeLeft() {
        if (!tracking)
            return false;

        if (Math.abs(downY - upY) >= maxYDeviation)
            return false;

        long time = upTime - downTime;
        if (time == 0)
            time = 1;

        float velocity = (upX - downX) / time;
        return (velocity < -minVelocity);
    }


    /**
     * The transition override comes right after finish so it applies to this exit.
     */
    protected void closeWithAnimation() {

        finish();
        overridePendingTransition(R.anim.push_right_in,
                R.anim.push_right_out);

    }

    protected void onSwipeLeft() {
        //Empty
    }

    /**
     * A null process list or no foreground process with this package name counts as background.
     */
    public boolean isAppForeground() {
        android.app.ActivityManager am = (android.app.ActivityManager) getApplicationContext().getSystemService(android.content.Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<android.app.ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo app : processes) {
                if (app.processName.equals(packageName)
                        && app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The raw action is compared here, which suffices because DOWN, MOVE and UP carry no
        // pointer index.
        if (swipeBackEnabled){
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (!swipeStarted) {
                        // Arguments put the current point first and the down point second; once
                        // true, later moves skip this check until the up.
                        swipeStarted = isDraggingHorizontally(event.getX(), event.getY(), downX, downY);
                        // Direction comes from the move that made the drag qualify, since it is
                        // recomputed only until swipeStarted becomes true.
                        swipeDirection = getDirection(event.getY(), downY);
                        if (swipeStarted) {
                            if (swipeListener!= null) {
                                swipeListener.onSwipe(swipeDirection);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    downTime = System.currentTimeMillis();
                    downX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    swipeStarted = false;
                    break;
            }
        }
        if (swipeDetectEnabled) {

            // getActionMasked drops the pointer index so additional fingers match
            // ACTION_POINTER_DOWN.
            switch (event.getActionMasked()) {

                case MotionEvent.ACTION_UP:
                    if (tracking) {
                        upX = event.getX();
                        upY = event.getY();
                        upTime = System.currentTimeMillis();

                        // A recognised fling consumes the up, so super.dispatchTouchEvent is
                        // skipped.
                        if (isSwipeRight()) {
                            closeWithAnimation();
                            return true;
                        }

                        if (isSwipeLeft()) {
                            onSwipeLeft();
                            return true;
                        }
                    }
                    tracking = false;
                    break;

                case MotionEvent.ACTION_DOWN:
                    tracking = true;
                    downTime = System.currentTimeMillis();
                    downX = event.getX();
                    downY = event.getY();
                    break;

                // A second finger cancels the fling.
                case MotionEvent.ACTION_POINTER_DOWN:
                    tracking = false;
                    break;

                // Gestures moving past maxSwipeTime ms stop being tracked.
                case MotionEvent.ACTION_MOVE:
                    if (tracking) {
                        long time = System.currentTimeMillis() - downTime;
                        if (time > maxSwipeTime)
                            tracking = false;
                    }
                    break;
            }
        }

        return super.dispatchTouchEvent(event);
    }

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The dialog is created after super.onCreate and shared with subclasses through the
		// protected field.
		dialog = new cn.selmezo.android.common.dialog.LoadingDialog(this,R.style.dialogTheme);


        // Entries are keyed by class name, so a second live instance of the same class overwrites
        // the first one's entry.
        final android.app.Application app = getApplication();
        if(app instanceof com.fennolio.bal.application.BaseApplication){
            if(((com.fennolio.bal.application.BaseApplication)app).getAliveHashMap()!=null){
                ((com.fennolio.bal.application.BaseApplication)app).getAliveHashMap().put(this.getClass().getName(), this);
            }
        }
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();


        final android.app.Application app = getApplication();
        if(app instanceof com.fennolio.bal.application.BaseApplication){
            // Removal is also by class name, but only when this instance is the one currently
            // stored under that key.
            if(((com.fennolio.bal.application.BaseApplication)app).getAliveHashMap()!=null
                    && ((com.fennolio.bal.application.BaseApplication)app).getAliveHashMap().get(this.getClass().getName()) == this){
                ((com.fennolio.bal.application.BaseApplication)app).getAliveHashMap().remove(this.getClass().getName());
            }
        }
    }

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the slide animation and is consumed; other keys fall through to the
		// default handling.
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Registration and unregistration of shake feedback happen only in debug mode, paired
		// across onResume and onPause.
		if (AppConfig.debugMode) {
			PgyFeedbackShakeManager.unregister();
		}
		StatService.onPause(this);
		MobclickAgent.onPause(this);
	}

	@Override
    protected void onResume() {
	    super.onResume();
		if(AppConfig.debugMode){
			PgyFeedbackShakeManager.register(this,"YOUR_PGYER_APP_ID");
		}
        StatService.onResume(this);
		MobclickAgent.onResume(this);
        // Initialised on every resume and torn down in onStop only when the package has no
        // foreground process left.
        SmackManager.init(this);
	}

    @Override
    protected void onStop() {
        super.onStop();
        if(!isAppForeground()){
            SmackManager.destroy();
        }
    }

}
