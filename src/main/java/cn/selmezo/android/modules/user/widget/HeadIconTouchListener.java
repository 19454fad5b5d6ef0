/*
 * Touch listener that passes each event the popup receives to the popup's gesture detector and
 * returns the detector's result.
 */
package cn.selmezo.android.modules.user.widget;

import android.view.MotionEvent;
import android.view.View;

class HeadIconTouchListener implements View.OnTouchListener
{
    final HeadIconPopupView outer;

    HeadIconTouchListener(HeadIconPopupView owner)
    {
        outer = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        return outer.gestureDetector.onTouchEvent(event);
    }
}
