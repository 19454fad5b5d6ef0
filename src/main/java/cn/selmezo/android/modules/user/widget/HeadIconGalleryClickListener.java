/*
 * Handles the second option row: reports the fixed position 3 to the registered listener, if one
 * is set, then hides the popup.
 */
package cn.selmezo.android.modules.user.widget;

import android.view.View;

class HeadIconGalleryClickListener implements View.OnClickListener
{
    final HeadIconPopupView outer;

    HeadIconGalleryClickListener(HeadIconPopupView owner)
    {
        outer = owner;
    }

    @Override
    public void onClick(View v)
    {
        // The listener is optional and can be null.
        if (outer.phoneClickListener != null)
            outer.phoneClickListener.onOptionSelected(3);
        outer.dismiss();
    }

}
