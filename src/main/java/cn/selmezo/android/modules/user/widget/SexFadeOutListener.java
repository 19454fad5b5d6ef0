package cn.selmezo.android.modules.user.widget;

import android.view.View;
import android.view.animation.Animation;

/**
 * Ends the hide sequence. animating stays true through the 300 ms fade, then the popup leaves its
 * parent.
 */
class SexFadeOutListener implements Animation.AnimationListener
{
    final SexPopupView outer;

    SexFadeOutListener(SexPopupView owner)
    {
        outer = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        outer.animating = false;
        outer.removeFromParent();
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        outer.animating = true;
        outer.setVisibility(View.VISIBLE);
    }
}
