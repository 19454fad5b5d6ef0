package cn.selmezo.android.modules.user.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Chains the collapse after the stretch. animating stays true across both steps until
 * HeadIconHideListener clears it.
 */
class SexGrowListener implements Animation.AnimationListener
{
    private final ScaleAnimation animation;
    final SexPopupView outer;

    SexGrowListener(SexPopupView owner, ScaleAnimation scale2)
    {
        outer = owner;
        animation = scale2;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        outer.mainLayout.startAnimation(this.animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        outer.animating = true;
        outer.mainLayout.setVisibility(View.VISIBLE);
    }
}
