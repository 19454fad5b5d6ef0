/*
 * A Scroller that stretches each scroll's duration by scaleFactor before starting it: with a
 * factor of 3, a 250 ms request runs for 750 ms, and the int cast drops any fraction. The default
 * of 1 leaves durations unchanged.
 */
package cn.selmezo.android.modules.home.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScaleScroller extends Scroller {
    
    private double scaleFactor = 1D;
    
    public ScaleScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScaleFactor(double scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, (int)(duration * scaleFactor));
    }

}
