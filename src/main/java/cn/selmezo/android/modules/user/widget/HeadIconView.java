package cn.selmezo.android.modules.user.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.selmezo.android.R;

/**
 * 选择头像来源(拍照/相册)的底部面板。showPanel 之前须先加到父布局中，选择或取消后自行移除
 */
public class HeadIconView extends RelativeLayout
{
    private LinearLayout mainLayout;
    ChooserCallback chooserCallback;

    public HeadIconView(Context context)
    {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_headicon, this);
        mainLayout = (LinearLayout) findViewById(R.id.head_icon_main_ll);
        findViewById(R.id.head_icon_main_rl).setOnClickListener(new HeadIconClickListener(this, 0));
        findViewById(R.id.head_icon_camera_ll).setOnClickListener(new HeadIconClickListener(this, 2));
        findViewById(R.id.head_icon_gallery_ll).setOnClickListener(new HeadIconClickListener(this, 3));
        findViewById(R.id.head_icon_cancel_ll).setOnClickListener(new HeadIconClickListener(this, 0));
    }

    /**
     * The panel stretches up from the bottom edge in 250 ms.
     */
    public void showPanel()
    {
        ScaleAnimation scale = new ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        scale.setDuration(250);
        mainLayout.startAnimation(scale);
    }

    void hidePanel()
    {
        if (getParent() != null)
        {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void setOnHeadIconClickListener(ChooserCallback chooserCallback)
    {
        this.chooserCallback = chooserCallback;
    }
}
