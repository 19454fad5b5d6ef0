package cn.selmezo.android.modules.user.widget;

import android.view.View;
import android.view.animation.Animation;

class SexShowListener implements Animation.AnimationListener
{
    final SexPopupView outer;

    SexShowListener(SexPopupView owner)
    {
        outer = owner;
    }

    /**
     * animating drops briefly here and is set again when the panel stretch starts.
     */
    @Override
    public void onAnimationEnd(Animation animation)
    {
        outer.animating = false;
        outer.animateShow();
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        // The popup must be visible for the fade-in to be drawn.
        outer.animating = true;
        outer.setVisibility(View.VISIBLE);
    }
}
