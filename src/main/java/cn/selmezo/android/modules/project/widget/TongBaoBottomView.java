/*
 * Bottom bar that inflates its own layout, finds three item containers and gives each its own
 * click listener class, passing this view to each. setOnHeadIconClickListener only stores the
 * listener in a package-visible field.
 */
package cn.selmezo.android.modules.project.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.widget.HeadIconClickListener;

public class TongBaoBottomView extends LinearLayout {
	private View contentView;
	private LinearLayout firstItem;
	private LinearLayout secondItem;
	private LinearLayout thirdItem;
	
	HeadIconClickListener headIconClickListener;
	
    /**
     * This single constructor takes a Context and an AttributeSet, the signature that layout
     * inflation calls.
     */
    public TongBaoBottomView(Context context,AttributeSet attrs) {
        super(context,attrs);
        initView();
        initListeners();
    }

    /**
     * Inflating with this view as the root attaches the children directly to it, and inflate then
     * returns the root, so contentView is this view itself.
     */
    private void initView(){
        contentView = LayoutInflater
                .from(getContext())
                .inflate(R.layout.layout_tongbao_bottom_view,this);
        
        firstItem = (LinearLayout) contentView.findViewById(R.id.tongbao_bottom_view_first_item);
        secondItem = (LinearLayout) contentView.findViewById(R.id.tongbao_bottom_view_second_item);
        thirdItem = (LinearLayout) contentView.findViewById(R.id.tongbao_bottom_view_third_item);
        
    }

    /**
     * Must run after initView, because all three items are found there.
     */
    private void initListeners(){
        
        secondItem.setOnClickListener(new SecondItemClickListener(this));
        firstItem.setOnClickListener(new FirstItemClickListener(this));
        thirdItem.setOnClickListener(new ThirdItemClickListener(this));
    }

    public void setOnHeadIconClickListener(HeadIconClickListener headIconClickListener){
        this.headIconClickListener = headIconClickListener;
    }
}
