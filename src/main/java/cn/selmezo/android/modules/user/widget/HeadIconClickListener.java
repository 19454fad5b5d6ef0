package cn.selmezo.android.modules.user.widget;

import android.view.View;

/**
 * A row of HeadIconView: 2 camera, 3 gallery, 0 cancel or a tap outside the panel. Every row
 * closes the panel.
 */
public class HeadIconClickListener implements View.OnClickListener
{
    final HeadIconView outer;
    private final int what;

    HeadIconClickListener(HeadIconView owner, int what)
    {
        outer = owner;
        this.what = what;
    }

    @Override
    public void onClick(View v)
    {
        outer.hidePanel();
        if (what != 0 && outer.chooserCallback != null)
            outer.chooserCallback.onChoose(what);
    }
}
