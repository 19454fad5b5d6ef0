/*
 * Overlay with a menu of three rows, inflated from view_headicon; the menu scales only in height
 * and is anchored at its bottom edge. Showing starts with fadeIn, whose listener calls
 * animateShow. Hiding starts with dismiss or the back key, which call animateHide; its listeners
 * collapse the menu and call fadeOut, and fadeOut's listener removes this view from its parent.
 * The package-private fields animating, mainLayout, gestureDetector and phoneClickListener hold
 * the state that the helper listener classes read and write. While animating is true, dismiss does
 * nothing and the back key is consumed.
 */
package cn.selmezo.android.modules.user.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.selmezo.android.R;

public class HeadIconPopupView extends RelativeLayout implements GestureDetector.OnGestureListener
{

    /**
     * The animated menu. It is package-private because the listener classes start scales on it and
     * change its visibility.
     */
    LinearLayout mainLayout;
    private LinearLayout cameraLayout, galleryLayout, cancelLayout;
    private View contentView;
    private RelativeLayout iconContainer;

    /**
     * Thresholds for onFling: the swipe must travel more than 100 pixels downward and move faster
     * than 100 pixels per second vertically.
     */
    private float flingVelocityThreshold = 100;
    private float flingDistanceThreshold = 100;
    GestureDetector gestureDetector;

    /**
     * The listener classes set and clear this flag; dismiss and onKeyDown read it so they do not
     * start a hide in the middle of an animation.
     */
    boolean animating = false;
    /**
     * Can be null; the gallery row's listener checks for that before calling it.
     */
    OnPhoneClickListener phoneClickListener;
    private Context context;

    public HeadIconPopupView(Context context)
    {
        super(context);
        this.context = context;
        // initViews must run first, because setListeners and applyTexts use the rows it looks up.
        initViews();
        setListeners();
        applyTexts(context);
    }

    /**
     * Each cast assumes the first child of a row in view_headicon is a TextView; otherwise it
     * throws ClassCastException. The first row gets a working-hours label, the second gets a red
     * call label, and the cancel row keeps its layout text but turns red.
     */
    private void applyTexts(Context context)
    {
        TextView x, y, z;
        x = (TextView) cameraLayout.getChildAt(0);
        y = (TextView) galleryLayout.getChildAt(0);
        z = (TextView) cancelLayout.getChildAt(0);
        x.setText("工作日：9:00-17:30");
        x.setTextSize(15);
        y.setText("呼叫 4000-0000-00");
        y.setTextSize(18);
        y.setTextColor(context.getResources().getColor(R.color.red));
        z.setTextSize(18);
        z.setTextColor(context.getResources().getColor(R.color.red));
    }

    private void initViews()
    {
        // This view is the detector's listener, so the onDown and onFling overrides below receive
        // the detected gestures.
        gestureDetector = new GestureDetector(this);
        // Inflating with this view as root attaches the layout here and returns the root, so
        // contentView is the popup itself.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_headicon, this);
        iconContainer = (RelativeLayout) contentView.findViewById(R.id.head_icon_main_rl);
        mainLayout = (LinearLayout) contentView.findViewById(R.id.head_icon_main_ll);
        cameraLayout = (LinearLayout) contentView.findViewById(R.id.head_icon_camera_ll);
        galleryLayout = (LinearLayout) contentView.findViewById(R.id.head_icon_gallery_ll);
        cancelLayout = (LinearLayout) contentView.findViewById(R.id.head_icon_cancel_ll);
        cameraLayout.setBackgroundResource(R.color.white);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListeners()
    {
        setOnTouchListener(new HeadIconTouchListener(HeadIconPopupView.this));
        // The menu starts hidden, so dismiss has no effect until a show makes it visible, and
        // animateShow can grow it from zero height.
        mainLayout.setVisibility(View.INVISIBLE);
        iconContainer.setOnClickListener(new HeadIconMainClickListener(HeadIconPopupView.this));
        cancelLayout.setOnClickListener(new HeadIconCancelClickListener(HeadIconPopupView.this));
        cameraLayout.setOnClickListener(new HeadIconCameraClickListener(HeadIconPopupView.this));
        galleryLayout.setOnClickListener(new HeadIconGalleryClickListener(HeadIconPopupView.this));
    }

    private void animateHide()
    {
        // X stays at 1 while Y scales, with the pivot at 1.0 of the view's own size (its
        // bottom-right corner), so the menu grows and collapses toward its bottom edge. Hide runs
        // from 1 to 1.2 in 150 ms, then from 1.2 to 0 in 250 ms.
        ScaleAnimation scale1 = new ScaleAnimation(1f, 1f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        scale1.setDuration(150);
        ScaleAnimation scale2 = new ScaleAnimation(1f, 1f, 1.2f, 0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        scale2.setDuration(250);
        // Only scale1 starts here. Its listener starts scale2, and scale2's listener hides the
        // menu and calls fadeOut.
        scale1.setAnimationListener(new HeadIconGrowListener(HeadIconPopupView.this, scale2));
        scale2.setAnimationListener(new HeadIconHideListener(HeadIconPopupView.this));
        mainLayout.startAnimation(scale1);
    }

    protected void dismiss()
    {
        // A second call during a hide does nothing: animating stays true from the start of the
        // stretch to the end of the collapse, and after that the menu is INVISIBLE.
        if (!animating && mainLayout.getVisibility() == View.VISIBLE)
            animateHide();
    }

    protected void animateShow()
    {
        // Show mirrors hide: from 0 to 1.2 height in 250 ms, then back to 1 in 150 ms, an
        // overshoot that settles. scale2 has no listener of its own; the shrink listener starts
        // it.
        ScaleAnimation scale1 = new ScaleAnimation(1f, 1f, 0f, 1.2f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        scale1.setDuration(250);
        ScaleAnimation scale2 = new ScaleAnimation(1f, 1f, 1.2f, 1f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        scale2.setDuration(150);
        scale1.setAnimationListener(new HeadIconShrinkListener(HeadIconPopupView.this, scale2));
        mainLayout.startAnimation(scale1);
    }

    /**
     * Starts showing the popup by fading the whole view from transparent to opaque over 300 ms,
     * after which the show listener calls animateShow. The full show takes 300 + 250 + 150 = 700
     * ms.
     */
    public void fadeIn()
    {
        AlphaAnimation animationIn = new AlphaAnimation(0, 1);
        animationIn.setDuration(300);
        animationIn.setAnimationListener(new HeadIconShowListener(HeadIconPopupView.this));
        startAnimation(animationIn);
    }

    /**
     * The hide listener calls this once the menu has collapsed; when the 300 ms fade ends, the
     * fade-out listener detaches this view.
     */
    public void fadeOut()
    {
        AlphaAnimation animationOut = new AlphaAnimation(1, 0);
        animationOut.setDuration(300);
        animationOut.setAnimationListener(new HeadIconFadeOutListener(HeadIconPopupView.this));
        startAnimation(animationOut);
    }

    protected void removeFromParent()
    {
        // If the view is already detached, this does nothing; otherwise the parent is cast to
        // ViewGroup.
        if (getParent() != null)
        {
            ((ViewGroup) getParent()).removeView(HeadIconPopupView.this);
        }
    }

    public OnPhoneClickListener getOnsvPhoneClickListener()
    {
        return phoneClickListener;
    }

    /**
     * Returning true tells the detector this gesture is wanted, so it keeps tracking the moves
     * that follow and can report a fling.
     */
    @Override
    public boolean onDown(MotionEvent arg0)
    {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // The full-size container is clickable and takes every touch, so the detector is fed here.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3)
    {
        // arg0 is the down event, arg1 the last move, arg3 the vertical velocity. Example: down at
        // y=200 and up at y=350 at 800 px/s gives 150 > 100 and 800 > 100, so the popup dismisses.
        // An upward swipe gives a negative distance and is ignored.
        if ((arg1.getY() - arg0.getY()) > flingDistanceThreshold && arg3 > flingVelocityThreshold)
            dismiss();
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is consumed during an animation so it is not passed on. While the menu is visible,
        // back starts the hide instead. In any other case the key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (animating)
                return true;
            if (mainLayout.getVisibility() == View.VISIBLE)
            {
                animateHide();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLongPress(MotionEvent arg0)
    {
    }

    @Override
    public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3)
    {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent arg0)
    {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent arg0)
    {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Events that reach this view also go to the detector, and its result decides whether this
        // view keeps receiving the gesture.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Sets the receiver of option positions; passing null stops the gallery row from reporting.
     */
    public void setOnsvPhoneClickListener(OnPhoneClickListener phoneClickListener)
    {
        this.phoneClickListener = phoneClickListener;
    }

}
