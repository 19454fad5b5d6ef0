/*
 * Shows the first-launch guide as a swipeable pager of full-screen images. onCreate marks first
 * start as done and stores the current time in preferences, binds the ViewPager, then calls
 * setupPager. setupPager builds one page per image through createPageView and hands the list to
 * GuidePagerAdapter. Pages are cached by position so each is inflated only once. Only the last
 * page's image gets a click listener.
 */
package cn.selmezo.android.modules.other;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.modules.user.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class GuideActivity extends Activity {
    private ViewPager viewPager;

    private GuidePagerAdapter pagerAdapter;
    /**
     * The order of this array is the page order, and its length sets both the page count and which
     * page counts as last.
     */
    private static final int[] guideImages = { R.drawable.v1, R.drawable.v2, R.drawable.v3 };

    private List pageViews;

    @SuppressLint("UseSparseArrays")
    private Map viewCache = new HashMap();

    public View createPageView(final int position, int resourceId) {
        View cv = (View) viewCache.get(position);
        if (cv == null) {
            cv = getLayoutInflater().inflate(R.layout.guide_item, null);

            ImageView imageView = (ImageView) cv.findViewById(R.id.image);

            imageView.measure(0, 0);
            // Each image is cropped to this activity's screen by BitmapUtils before it is shown.
            imageView.setImageBitmap(BitmapUtils.cropResourceToScreen(this, getResources(), resourceId));

            viewCache.put(position, cv);

            // With three images only position 2 receives the listener, so taps on the first two
            // pages do nothing.
            if (position == guideImages.length - 1) {
                imageView.setOnClickListener(new GuideActivityClickListener(
                        GuideActivity.this));
            }
        }

        return cv;
    }

    public void initViewPager() {
        // Must run before setupPager, which sets the adapter on this field.
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    public void setupPager() {
        pageViews = new ArrayList();
        for (int i = 0; i < guideImages.length; i++) {
            View pageView = createPageView(i, guideImages[i]);
            pageViews.add(pageView);
        }

        pagerAdapter = new GuidePagerAdapter(this, pageViews);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_main);

        // The first-start flags are written before any page is built, so the guide counts as seen
        // as soon as it opens.
        AppPreferences.setFirstStart(false);
        AppPreferences.setFirstStartTime(System.currentTimeMillis());

        initViewPager();

        setupPager();
    }
}
