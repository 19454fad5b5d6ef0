/*
 * Makes the list ignore the height it is offered, so it measures to the full height of its rows.
 */
package cn.selmezo.android.modules.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 订单列表
 */

public class OrderListView extends ListView {


    public OrderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The shift keeps the size inside a MeasureSpec's size bits, and AT_MOST lets the list
        // size to its content.
        int expandSpace = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpace);
    }
}
