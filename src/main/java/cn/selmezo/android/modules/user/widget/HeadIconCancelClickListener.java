/*
 * Click handler for the popup's cancel row: a tap calls the popup's dismiss, which starts the hide
 * sequence.
 */
package cn.selmezo.android.modules.user.widget;

import android.view.View;

class HeadIconCancelClickListener implements View.OnClickListener
{
    final HeadIconPopupView outer;

    HeadIconCancelClickListener(HeadIconPopupView owner)
    {
        outer = owner;
    }

    @Override
    public void onClick(View v)
    {
        outer.dismiss();
    }
}
