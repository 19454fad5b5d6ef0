/*
 * Shows a guide image on a screen without a title bar. onCreate reads an int "from" extra as a top
 * gap, clears MainActivity.pendingTab and stores false through PrefUtil.setGuideShown.
 * initListeners then places the guide layout that gap plus 11 dp below the top. Tapping the image
 * goes to TongbaoGuideBackClickListener.
 */
package cn.selmezo.android.modules.user.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.selmezo.android.R;
import cn.selmezo.android.common.session.DisplayUtil;
import cn.selmezo.android.common.util.PrefUtil;
import cn.selmezo.android.modules.base.BaseActivity;
import cn.selmezo.android.modules.other.MainActivity;

public class TongbaoGuideActivity extends BaseActivity {

	private RelativeLayout mGuideLayout;
	private ImageView mGuideImgView;
	private int mTopGap;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);	
        // requestWindowFeature has to run before setContentView; calling it after the content is
        // set throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guide_layout);
        if (getIntent()!=null)
        {
        	// getIntExtra returns 0 when "from" is absent, so the margin falls back to 11 dp
        	// alone.
        	mTopGap = getIntent().getIntExtra("from", 0);
        }
        
        MainActivity.pendingTab="";
        PrefUtil.setGuideShown(false);
        initViews();
        initListeners();
    }

    protected void initViews() {
        mGuideLayout = (RelativeLayout)findViewById(R.id.guide_layout);
        mGuideImgView=(ImageView)findViewById(R.id.guide_image);
    }
    
    protected void initListeners() {
    	mGuideImgView.setOnClickListener(new TongbaoGuideBackClickListener(this));
    	//动态设置距离顶部距离
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// setMargins takes pixels, so mTopGap is added as raw pixels while the 11 dp part is
		// converted by DisplayUtil.dip2px and scales with screen density.
		params.setMargins(0, mTopGap+DisplayUtil.dip2px(this, 11.0F), 0, 0);
		mGuideLayout.setLayoutParams(params);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen; other keys go on to the default handling.
        if (event.getKeyCode()==KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
}
