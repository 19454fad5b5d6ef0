package cn.selmezo.android.modules.user.widget;

import android.view.View;
import android.view.animation.Animation;

class SexHideListener implements Animation.AnimationListener
{
    final SexPopupView outer;

    SexHideListener(SexPopupView owner)
    {
        outer = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        outer.animating = false;
        // Hiding the panel before the fade keeps it from reappearing at full size once the
        // collapse ends.
        outer.mainLayout.setVisibility(View.INVISIBLE);
        outer.fadeOut();
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }
}
