/*
 * Touch listener that SexPopupView sets on itself. It passes each event to the popup's gesture
 * detector and returns the detector's result, so a downward fling can dismiss the popup.
 */
package cn.selmezo.android.modules.user.widget;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class SexTouchListener implements View.OnTouchListener
{
    final SexPopupView outer;

    SexTouchListener(SexPopupView owner)
    {
        outer = owner;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        return outer.gestureDetector.onTouchEvent(event);
    }
}
