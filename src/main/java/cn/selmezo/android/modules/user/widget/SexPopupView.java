/*
 * Choice popup that uses the same view_headicon layout and the same show and hide animations as
 * the head-icon popup, with its first two rows labelled male and female. fadeIn, animateShow,
 * animateHide and fadeOut each start one animation and give its listener objects this view. The
 * package-private fields mainLayout, animating, gestureDetector and sexClickListener are shared
 * with those helper classes. The container and cancel-row taps, a downward fling and the back key
 * all lead to animateHide, and they do nothing, or consume the key, while animating is true.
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

public class SexPopupView extends RelativeLayout implements GestureDetector.OnGestureListener
{

    LinearLayout mainLayout;
    private LinearLayout cameraLayout, galleryLayout, cancelLayout;
    private View contentView;
    private RelativeLayout iconContainer;

    /**
     * Fling thresholds: more than 100 pixels of downward travel and a vertical speed above 100
     * pixels per second.
     */
    private float flingVelocityThreshold = 100;
    private float flingDistanceThreshold = 100;
    GestureDetector gestureDetector;

    /**
     * Helper listener classes change this flag; dismiss and onKeyDown read it.
     */
    boolean animating = false;
    OnSexClickListener sexClickListener;

    public SexPopupView(Context context)
    {
        super(context);
        // setListeners calls initViews itself, so every view is looked up before any listener is
        // attached.
        setListeners();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListeners()
    {
        // Must stay first, because the lines below use mainLayout and the rows it looks up.
        initViews();
        setOnTouchListener(new SexTouchListener(this));
        // The menu stays hidden until a show animation runs, so before that dismiss has no effect
        // and the back key falls through.
        mainLayout.setVisibility(View.INVISIBLE);
        iconContainer.setOnClickListener(new SexMainClickListener(this));
        cancelLayout.setOnClickListener(new SexCancelClickListener(this));
        cameraLayout.setOnClickListener(new SexMaleClickListener(this));
        galleryLayout.setOnClickListener(new SexFemaleClickListener(this));
        TextView x, y;
        // The casts assume the first child of each row is a TextView. The cancel row keeps the
        // text set in the layout.
        x = (TextView) cameraLayout.getChildAt(0);
        y = (TextView) galleryLayout.getChildAt(0);
        x.setText("男");
        y.setText("女");
    }

    private void initViews()
    {
        // This view is the detector's listener, so onDown and onFling below receive its gestures.
        gestureDetector = new GestureDetector(this);
        // With this view as root, the layout is attached here and contentView is the popup itself.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_headicon, this);
        iconContainer = (RelativeLayout) contentView.findViewById(R.id.head_icon_main_rl);
        mainLayout = (LinearLayout) contentView.findViewById(R.id.head_icon_main_ll);
        cameraLayout = (LinearLayout) contentView.findViewById(R.id.head_icon_camera_ll);
        galleryLayout = (LinearLayout) contentView.findViewById(R.id.head_icon_gallery_ll);
        cancelLayout = (LinearLayout) contentView.findViewById(R.id.head_icon_cancel_ll);
    }

    protected void animateShow()
    {
        // Only Y scales, pivoting at the bottom edge (1.0 of the view's own size). Show goes from
        // 0 to 1.2 height in 250 ms, then from 1.2 to 1 in 150 ms.
        ScaleAnimation scale1 = new ScaleAnimation(1f, 1f, 0f, 1.2f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        scale1.setDuration(250);
        ScaleAnimation scale2 = new ScaleAnimation(1f, 1f, 1.2f, 1f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        scale2.setDuration(150);
        // scale2 is not started here; it is passed to the listener on scale1.
        scale1.setAnimationListener(new SexShrinkListener(SexPopupView.this, scale2));
        mainLayout.startAnimation(scale1);
    }

    protected void animateHide()
    {
        // Hide mirrors show: from 1 to 1.2 in 150 ms, then from 1.2 to 0 in 250 ms, collapsing
        // toward the bottom edge.
        ScaleAnimation scale1 = new ScaleAnimation(1f, 1f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        scale1.setDuration(150);
        ScaleAnimation scale2 = new ScaleAnimation(1f, 1f, 1.2f, 0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        scale2.setDuration(250);
        scale1.setAnimationListener(new SexGrowListener(SexPopupView.this, scale2));
        // Only scale1 starts here; scale2 carries its own listener.
        scale2.setAnimationListener(new SexHideListener(SexPopupView.this));
        mainLayout.startAnimation(scale1);
    }

    protected void dismiss()
    {
        // Does nothing while animating is true or once the menu is no longer visible, so repeated
        // taps or flings do not restart the hide.
        if (!animating && mainLayout.getVisibility() == View.VISIBLE)
            animateHide();
    }

    public void fadeIn()
    {
        // Fades the whole popup from transparent to opaque over 300 ms before its listener runs.
        AlphaAnimation animationIn = new AlphaAnimation(0, 1);
        animationIn.setDuration(300);
        animationIn.setAnimationListener(new SexShowListener(SexPopupView.this));
        startAnimation(animationIn);
    }

    public void fadeOut()
    {
        // Fades the whole popup out over 300 ms; its listener runs when the fade ends.
        AlphaAnimation animationOut = new AlphaAnimation(1, 0);
        animationOut.setDuration(300);
        animationOut.setAnimationListener(new SexFadeOutListener(SexPopupView.this));
        startAnimation(animationOut);
    }

    protected void removeFromParent()
    {
        // If the view is already detached, this does nothing; otherwise the parent is cast to
        // ViewGroup.
        if (getParent() != null)
        {
            ((ViewGroup) getParent()).removeView(SexPopupView.this);
        }
    }

    public OnSexClickListener getOnHeadIconClickListener()
    {
        return sexClickListener;
    }

    @Override
    public boolean onDown(MotionEvent arg0)
    {
        // Returning true keeps the detector tracking the gesture, so it can report a fling later.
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
        // y=100 and up at y=180 gives 80, below 100, so even a fast swipe does not dismiss. The
        // method always returns false.
        if ((arg1.getY() - arg0.getY()) > flingDistanceThreshold && arg3 > flingVelocityThreshold)
            dismiss();
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is consumed during an animation. While the menu is visible, back starts the hide
        // and is consumed. In any other case it goes to the default handling.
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
        // Events that reach this view go to the detector, and its result decides whether this view
        // keeps the gesture.
        return gestureDetector.onTouchEvent(event);
    }

    public void setOnSexClickListener(OnSexClickListener sexClickListener)
    {
        // Only stored here; the getter above returns the same object, and it may be null.
        this.sexClickListener = sexClickListener;
    }

}
