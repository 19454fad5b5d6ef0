/*
 * Click handler that HeadIconPopupView attaches to its first option row; it holds the popup that
 * created it.
 */
package cn.selmezo.android.modules.user.widget;

import android.view.View;

class HeadIconCameraClickListener implements View.OnClickListener
{
    final HeadIconPopupView outer;

    HeadIconCameraClickListener(HeadIconPopupView owner)
    {
        outer = owner;
    }

    @Override
    public void onClick(View v)
    {
    }

}
