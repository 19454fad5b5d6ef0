/*
 * Shows a list of broadcast beans one page at a time, cycling through them on a timer with
 * slide-in and slide-out animations. The constructor calls init, which sets a 5000 ms flip
 * interval and loads both animations. updateNotices replaces the list, and refresh rebuilds one
 * child view per bean, tagging each child with its list index. getPosition reads that tag back
 * from the visible child. Only the two-argument constructor exists, so the view is meant to be
 * inflated from a layout.
 */
package cn.selmezo.android.modules.home.widget.marqueelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.home.entity.BusinessBroadcastBean;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewFlipper{

    // context
    private Context context;

    // 消息列表
    private List<BusinessBroadcastBean> notices;

    // 是否使用自定义动画时长
    private boolean animationEnabled = false;

    /** * 单条轮播，移动时间，毫秒 */
    private int flipInterval = 5 * 1000;

    /** * 移动动画时长毫秒 */
    private int animDuration = 500;

    // 字体大小
    private int textSize = 14;

    // 字体颜色
    private int textColor = 0x13;

    // 当前可视的公告索引
    private int currentIndex = -1;

    // 启动标志
    private boolean started = false;
    
    // 监听事件
    private OnItemClickListener listener;


    /**
     * 自定义消息
     */
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // defStyle is passed as 0 because no style-taking constructor exists.
        init(context, attrs, 0);
    }

    // 把数据添加到view里去
    private View createItemView(BusinessBroadcastBean notice) {
        // The item is inflated without a parent, so its root layout params from the XML are
        // ignored and addView gives it default ones.
        View itemView = View.inflate(getContext(), R.layout.marquee_item, null);
        TextView tv = (TextView) itemView.findViewById(R.id.hot_name_tv);
        TextView tvNew = (TextView) itemView.findViewById(R.id.new_name_tv);
        // A null name keeps the default text from marquee_item instead of being set to null.
        if (notice.getHotName() != null) {
            tv.setText(notice.getHotName());
        }
        if (notice.getNewName() != null) {
            tvNew.setText(notice.getNewName());
        }
        return itemView;
    }

    /**
     * 初始化
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        // 设置上下文
        this.context = context;
        // 创建消息列表
        if (null == notices) {
            // init runs from the constructor while the field is still null, so this always creates
            // an empty list.
            notices = new ArrayList<BusinessBroadcastBean>();
        }
        // 设置轮播时间
        setFlipInterval(flipInterval);
        // 设置移动动画
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_marquee_in);
        // animationEnabled starts false, so the durations from the anim resources apply;
        // animDuration (500 ms) is used only if the flag is turned on.
        if (animationEnabled) {
            animation.setDuration(animDuration);
        }
        setInAnimation(animation);
        animation = AnimationUtils.loadAnimation(context, R.anim.anim_marquee_out);
        if (animationEnabled) {
            animation.setDuration(animDuration);
        }
        setOutAnimation(animation);
    }

    /**
     * 更新消息提醒内容
     */
    public void updateNotices(List<BusinessBroadcastBean> newNotices) {
        // The list is set before refresh, so refresh always builds from the new list.
        setNotices(newNotices);
        refresh();
    }

    /**
     * 刷新显示
     */
    public boolean refresh() {
        // A null or empty list returns false and leaves the current children and any running flip
        // untouched.
        if (null == notices || notices.size() == 0) {
            return false;
        } else {
            // 清空所有公告视图
            this.removeAllViews();

            // 依次将每条消息包装View并添加到父窗口中提供播放
            for (int i = 0; i < notices.size(); i++) {

                View itemView = createItemView(notices.get(i));
                // The tag holds the bean's index in notices; getPosition casts it back to Integer.
                itemView.setTag(i);

                addView(itemView);
            }
            // A single item is shown but never flipped.
            if (notices.size() > 1) {
                startFlipping();
            }
            return true;
        }
    }

    public List<BusinessBroadcastBean> getNotices() {
        return notices;
    }

    /**
     * 返回当前显示视图的tag
     */
    public int getPosition() {
        // At least one child must have been added by refresh; the result is the index tag of the
        // visible child.
        return (Integer) getCurrentView().getTag();
    }

    public void setNotices(List<BusinessBroadcastBean> notices) {
        // The caller's list is stored by reference, so later changes to it appear at the next
        // refresh; null makes refresh return false.
        this.notices = notices;
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.listener = mListener;
    }
}
