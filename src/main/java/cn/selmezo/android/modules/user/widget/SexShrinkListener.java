package cn.selmezo.android.modules.user.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Chains the 150 ms settle after the opening stretch. animating is cleared when the stretch ends,
 * so dismiss is accepted during the settle.
 */
class SexShrinkListener implements Animation.AnimationListener
{
    private final ScaleAnimation animation;
    final SexPopupView outer;

    SexShrinkListener(SexPopupView owner, ScaleAnimation scale2)
    {
        outer = owner;
        animation = scale2;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        outer.animating = false;
        outer.mainLayout.startAnimation(this.animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        // The panel becomes visible as the stretch starts from zero height.
        outer.animating = true;
        outer.mainLayout.setVisibility(View.VISIBLE);
    }
}
