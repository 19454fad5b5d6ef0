/*
 * Base activity that turns a quick horizontal fling into navigation. dispatchTouchEvent records
 * the down point and time, drops the gesture on a second pointer or on a move arriving after
 * maxSwipeTime, and tests the velocity on the up. A right fling finishes the activity with the
 * slide animation and a left fling calls the onSwipeLeft hook. Events are otherwise passed on to
 * the normal dispatch. The lifecycle methods pause and resume the analytics agents, register shake
 * feedback in debug mode, start SmackManager on resume and destroy it on stop once the app leaves
 * the foreground.
 */
package cn.selmezo.android.modules.base;

import android.app.ActivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.selmezo.android.R;
import cn.selmezo.android.common.dialog.LoadingDialog;
import cn.selmezo.android.config.AppConfig;
import cn.selmezo.android.modules.project.util.SmackManager;

import com.fennolio.bal.activity.BaseActivity;
import com.baidu.mobstat.StatService;
import com.pgyersdk.feedback.PgyFeedbackShakeManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public abstract class BaseSwipeActivity extends BaseActivity {

    protected boolean swipeBlocked = false;
    protected boolean touchEnabled = true;
    /**
     * tracking stays true from a down until the gesture ends or is cancelled; coordinates are in
     * pixels and times in milliseconds from System.currentTimeMillis.
     */
    protected boolean tracking = false;
    protected long downTime = 0;
    protected long upTime = 0;
    protected  float downX = 0;
    protected  float downY = 0;
    protected  float upX = 0;
    protected float upY = 0;

    public Handler handler;
    public LoadingDialog dialog;

    /**
     * Master switch for the fling detector; when false, every event goes straight to the default
     * dispatch.
     */
    public boolean swipeEnabled = true;

    /**
     * Per-direction switches, checked after the vertical-drift test inside each fling test.
     */
    protected boolean rightSwipeEnabled = true;
    protected boolean leftSwipeEnabled = true;
    /**
     * These thresholds are static, so a subclass that changes one changes it for every subclass of
     * this class; the time limit is checked only on move events.
     */
    protected static long maxSwipeTime = 400;
    protected static long maxYDeviation = 80;
    protected static float minVelocity = 1.5f;

    /**
     * A right fling needs tracking still on, vertical drift under maxYDeviation pixels and a speed
     * above minVelocity pixels per millisecond, e.g. +300 px in 150 ms gives 2.0 and passes, while
     * any drift of 80 px or more in y fails.
     */
    private boolean isRightSwipe() {
        if (!tracking)
            return false;

        if (Math.abs(downY - upY) >= maxYDeviation)
            return false;

        if (!rightSwipeEnabled)
            return false;

        long time = upTime - downTime;
        // Both timestamps can fall in the same millisecond; using 1 ms keeps the float division
        // finite instead of giving infinity or NaN.
        if (time == 0)
            time = 1;

        float velocity = (upX - downX) / time;
        return (velocity > minVelocity);
    }

    /**
     * Mirror of isRightSwipe: the velocity must be below -minVelocity, so -300 px in 150 ms (-2.0)
     * qualifies.
     */
    private boolean isLeftSwipe() {
        if (!tracking)
            return false;

        if (Math.abs(downY - upY) >= maxYDeviation)
            return false;

        if (!leftSwipeEnabled)
            return false;

        long time = upTime - downTime;
        if (time == 0)
            time = 1;

        float velocity = (upX - downX) / time;
        return (velocity < -minVelocity);
    }


    /**
     * overridePendingTransition is called right after finish so the push_right pair replaces the
     * default exit transition.
     */
    public void closeWithAnimation() {

        finish();
        overridePendingTransition(R.anim.push_right_in,
                R.anim.push_right_out);

    }

    protected void onSwipeLeft() {
        //Empty
    }

    /**
     * Looks for a running process whose name equals the package name with foreground importance; a
     * null process list, or no match, counts as background.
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

        if (swipeEnabled) {

            // Masking strips the pointer index bits, so ACTION_POINTER_DOWN matches for any
            // additional finger.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {

                case MotionEvent.ACTION_UP:
                    // Only a gesture still tracked is judged; returning true keeps the recognised
                    // up from being dispatched to the views.
                    if (tracking) {
                        upX = event.getX();
                        upY = event.getY();
                        upTime = System.currentTimeMillis();

                        if (isRightSwipe()) {
                            closeWithAnimation();
                            return true;
                        }

                        if (isLeftSwipe()) {
                            onSwipeLeft();
                            return true;
                        }
                    }
                    // Reached when no fling was recognised or tracking was already off, so the
                    // next gesture must start from a fresh down.
                    tracking = false;
                    break;

                case MotionEvent.ACTION_DOWN:
                    tracking = true;
                    downTime = System.currentTimeMillis();
                    downX = event.getX();
                    downY = event.getY();
                    break;

                // A second finger cancels the gesture so multi-touch input is not judged as a
                // fling.
                case MotionEvent.ACTION_POINTER_DOWN:
                    tracking = false;
                    break;

                // A gesture still moving after maxSwipeTime ms stops being tracked, so slow drags
                // never count.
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
        // The loading dialog is built here, after super.onCreate, and is exposed to subclasses
        // through the public dialog field.
        dialog = new LoadingDialog(this,R.style.dialogTheme);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled like a right fling, finishing with the same slide animation and
        // consuming the key; other keys use the default handling.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            finish();
            overridePendingTransition(R.anim.push_right_in,
                    R.anim.push_right_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Shake feedback is unregistered here only in debug mode, mirroring the registration in
        // onResume.
        if (AppConfig.debugMode) {
            PgyFeedbackShakeManager.unregister();
        }
        StatService.onPause(this);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppConfig.debugMode) {
            PgyFeedbackShakeManager.register(this,"YOUR_PGYER_APP_ID");
        }
        StatService.onResume(this);
        MobclickAgent.onResume(this);
        // SmackManager is initialised on every resume, paired with the teardown in onStop.
        SmackManager.init(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Teardown happens only when no foreground process of this package remains, so it is
        // skipped while the app as a whole stays in the foreground.
        if (!isAppForeground())
            SmackManager.destroy();
    }
}
