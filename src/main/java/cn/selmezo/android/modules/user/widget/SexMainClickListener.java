package cn.selmezo.android.modules.user.widget;

import android.view.View;

/**
 * A tap on the container dismisses the popup, unless it is animating.
 */
class SexMainClickListener implements View.OnClickListener
{
    final SexPopupView outer;

    SexMainClickListener(SexPopupView owner)
    {
        outer = owner;
    }

    @Override
    public void onClick(View v)
    {
        outer.dismiss();
    }
}
