/*
 * A horizontal scroll view that implements PullRefreshListener by answering true to canSlide for
 * every direction, so the pull-refresh component always treats it as able to slide; its
 * constructors only forward to HorizontalScrollView.
 */
package cn.selmezo.android.modules.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import cn.selmezo.android.common.widget.pullrefreshview.PullRefreshListener;

public class SlideableHorizontalScrollView extends HorizontalScrollView implements PullRefreshListener{

    public SlideableHorizontalScrollView(Context context) {
        super(context);
    }

    public SlideableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideableHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canSlide(int direction) {
        return true;
    }
    
}
