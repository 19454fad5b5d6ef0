package cn.selmezo.android.modules.user.widget;

import android.view.View;

/**
 * The cancel row only dismisses; no listener is called.
 */
class SexCancelClickListener implements View.OnClickListener
{
    final SexPopupView outer;

    SexCancelClickListener(SexPopupView owner)
    {
        outer = owner;
    }

    @Override
    public void onClick(View v)
    {
        outer.dismiss();
    }
}
