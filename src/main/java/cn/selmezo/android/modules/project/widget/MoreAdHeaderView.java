/*
 * Banner header showing ads in a swipeable pager with one indicator dot per page. Construction
 * inflates the layout, sizes the pager and installs a single placeholder page. setAdData then
 * replaces the pages with one BannerSimpleImageView per ad, rebuilds the dots and attaches a
 * MoreAdPageListener for this view. The constructors need an Activity context, since initAdSize
 * casts to it.
 */
package cn.selmezo.android.modules.project.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.selmezo.android.R;
import cn.selmezo.android.common.entity.BannerProjectBean;
import cn.selmezo.android.common.list.ViewListPagerAdapter;
import cn.selmezo.android.common.widget.BannerSimpleImageView;
import cn.selmezo.android.common.widget.SlideableViewPager;

import java.util.ArrayList;
import java.util.List;

public class MoreAdHeaderView extends RelativeLayout {

	private View rootView;
	int currentPage = 0;
	private SlideableViewPager viewPager;
	private RelativeLayout viewPagerContainer;
	LinearLayout pointsLayout;
	ImageView currentPoint;
	List adList = new ArrayList();
	List adViews = new ArrayList();

	public MoreAdHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public MoreAdHeaderView(Context context) {
		super(context);
		init();
	}

	public MoreAdHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	protected void init() {
		initViews();
		initAdSize();
	}

	public void setAdData(List _adList,String type_id) {
		adList = _adList;
		// A null or empty list hides the header and leaves the old pages in place.
		if (adList != null && adList.size() > 0) {
			setVisibility(VISIBLE);
			adViews = new ArrayList();
			for (int i = 0; i < adList.size(); i++) {
				// Each page gets the type id and its index in adList.
				BannerSimpleImageView iv = new BannerSimpleImageView(getContext(),type_id,i);
				adViews.add(iv);
			}
			ViewListPagerAdapter adapter = new ViewListPagerAdapter(adViews);
			viewPager.setAdapter(adapter);
			viewPager.setOnPageChangeListener(new MoreAdPageListener(this));
			pointsLayout.removeAllViews();
			Bitmap pBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.point_normal);
			// With a single ad the dots are hidden, though one is still created below.
			if (adViews.size() == 1) {
				pointsLayout.setVisibility(View.GONE);
			} else {
				pointsLayout.setVisibility(View.VISIBLE);
			}
			for (int i = 0; i < adViews.size(); i++) {
				ImageView point = new ImageView(getContext());
				// Each dot takes the point_normal bitmap's pixel size, with 3 px on either side.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						pBitmap.getWidth(), pBitmap.getHeight());
				params.leftMargin = 3;
				params.rightMargin = 3;
				point.setLayoutParams(params);
				point.setBackgroundResource(R.drawable.point_normal);
				pointsLayout.addView(point);
			}
			// The first dot is highlighted and remembered as currentPoint, and only the first page
			// receives its ad data here.
			ImageView point = (ImageView) pointsLayout.getChildAt(0);
			point.setBackgroundResource(R.drawable.point_read);
			currentPoint = point;
			((BannerSimpleImageView) adViews.get(0))
					.setInternetData((BannerProjectBean) adList.get(0));

		} else {
			this.setVisibility(GONE);
		}
	}

	protected void initViews() {
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_more_adheader, this);
		viewPager = (SlideableViewPager) rootView.findViewById(R.id.more_adheader_topbanner_vp);
		viewPagerContainer = (RelativeLayout) rootView.findViewById(R.id.more_adheader_viewpager_rl);
		pointsLayout = (LinearLayout) rootView.findViewById(R.id.more_adheader_toppoints_ll);
	}
	
	
	protected void initAdSize() {
		DisplayMetrics metric = new DisplayMetrics();
		((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metric);
		// The height keeps the drawable's aspect ratio at 70% of the screen width: a screen 1080
		// px wide gives 756, and a 600x240 bitmap then gives (int)(756 / 600 * 240) = 302.
		float width = metric.widthPixels * 0.7f;
		Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.sy_cst750);
		int height = (int) (width / b.getWidth() * b.getHeight());
		// The bitmap is only needed for its size, so it is recycled at once.
		b.recycle();
		viewPager.getLayoutParams().height = height;
		viewPagerContainer.getLayoutParams().height = height;
		adViews = new ArrayList();
		BannerSimpleImageView iv = new BannerSimpleImageView(getContext(), "0",0);
		adViews.add(iv);
		ViewListPagerAdapter adapter = new ViewListPagerAdapter(adViews);
		viewPager.setAdapter(adapter);

	}

	
}
