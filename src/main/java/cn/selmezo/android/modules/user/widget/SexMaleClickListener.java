package cn.selmezo.android.modules.user.widget;

import android.view.View;

class SexMaleClickListener implements View.OnClickListener
{
    final SexPopupView outer;

    SexMaleClickListener(SexPopupView owner)
    {
        outer = owner;
    }

    @Override
    public void onClick(View v)
    {
        // The listener is notified even when dismiss then ignores the tap mid-animation.
        if (outer.sexClickListener != null)
            outer.sexClickListener.onOptionSelected(2);
        outer.dismiss();
    }

}
