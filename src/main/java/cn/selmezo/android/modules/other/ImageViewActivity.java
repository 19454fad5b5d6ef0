/*
 * Full-screen image browser. onCreate reads the "images" URL list and the "clickedIndex" from the
 * intent extras. bindViews then finds the pager and the two counter texts. initPages creates one
 * ImageItemFragment per URL, attaches ImageFragmentPagerAdapter and ImagePageChangeListener (both
 * given this activity), jumps to the clicked image and fills in the counter. currentText,
 * clickedIndex and fragments are package-visible.
 */
package cn.selmezo.android.modules.other;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.selmezo.android.R;

import java.util.ArrayList;
import java.util.List;

public class ImageViewActivity extends FragmentActivity {
    private ArrayList imageUrls;
    private ViewPager viewPager;

    /**
     * 当前页
     **/
    TextView currentText;

    /**
     * 总页数
     **/
    private TextView totalText;

    /**
     * 点击item位置
     **/
    int clickedIndex;

    /**
     * Fragment集合
     **/
    List<Fragment> fragments;

    private void initPages() {
        // The total is shown as a slash followed by the count, so five images show "/5".
        totalText.setText("/" + imageUrls.size());

        fragments = new ArrayList();
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageItemFragment item = new ImageItemFragment();
            item.setImageUrl((String) imageUrls.get(i));
            fragments.add(item);
        }

        // 缓存页面数量设置为图片数
        viewPager.setOffscreenPageLimit(imageUrls.size());
        viewPager.setAdapter(new ImageFragmentPagerAdapter(this, getSupportFragmentManager()));
        viewPager.setOnPageChangeListener(new ImagePageChangeListener(this));
        // This runs after setAdapter, because the pager can only move to a page once it has an
        // adapter.
        viewPager.setCurrentItem(clickedIndex);
        // The counter is 1-based: a clickedIndex of 0 shows "1", which reads as "1/5" next to the
        // total text.
        currentText.setText(new StringBuilder(clickedIndex + 1 + "").toString());
    }

    protected void bindViews() {
        viewPager = (ViewPager) findViewById(R.id.images_vp);
        currentText = (TextView) findViewById(R.id.imageView_current_tv);
        totalText = (TextView) findViewById(R.id.imageView_total_tv);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // If there are no extras or the keys are missing, clickedIndex stays 0 and the first image
        // is shown.
        if (bundle != null) {
            if (bundle.containsKey("images")) {
                imageUrls = bundle.getStringArrayList("images");
            }

            if (bundle.containsKey("clickedIndex")) {
                clickedIndex = bundle.getInt("clickedIndex");
            }
        }

        // The layout must be set before bindViews looks up its views, and bindViews must run
        // before initPages uses them.
        setContentView(R.layout.activity_images_view);
        bindViews();
        initPages();
    }

    @Override
    protected void onDestroy() {
        if (fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); ++i) {
                ((Fragment) fragments.get(i)).onDestroy();
            }
        }

        super.onDestroy();

        // Sets the slide-right animation used when leaving the browser.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
