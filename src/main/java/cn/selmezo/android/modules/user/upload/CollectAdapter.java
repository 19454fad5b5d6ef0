/*
 * Binds the fragment's displayList of CollectBean items into recycled list rows, one project card
 * per row. Each row's views are cached in a CollectItemHolder stored as the view's tag. The image
 * size is computed once from the screen width in the constructor. On every bind, a click listener
 * (open details) and a long-click listener (ask to delete) are created for that row's bean. The
 * list and the Activity both belong to the fragment, so the adapter must be built after the
 * fragment's activity is available.
 */
package cn.selmezo.android.modules.user.upload;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.widget.CacheImageView;
import cn.selmezo.android.modules.user.entity.CollectBean;

/** 我的收藏adapter */
class CollectAdapter extends BaseAdapter {
	/**
	 * Source of displayList, the Activity used for inflating and display metrics, and the target
	 * of the click listeners.
	 */
	final MyCollectProjectFragment fragment;
	private int imageWidth;
	private int imageHeight;
	/**
	 * Image width as a fraction of screen width; the height is three quarters of that width.
	 */
	private float imageScale = 0.27f;

	/**
	 * The Activity's window must exist here, because the display metrics are read during
	 * construction.
	 */
	public CollectAdapter(MyCollectProjectFragment fragment) {
		super();
		this.fragment = fragment;
		DisplayMetrics dm = new DisplayMetrics();
		this.fragment.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// For a 1080-pixel-wide screen, scale is 291.6, so the width is 291 and the height is
		// (int)(291.6 * 3 / 4) = 218. The height is taken from the unrounded float.
		float scale = dm.widthPixels * imageScale;
		imageWidth = (int) scale;
		imageHeight = (int) (scale * 3 / 4);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView shows no rows instead of failing.
		return fragment.displayList == null ? 0 : fragment.displayList.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.displayList == null ? null : fragment.displayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so an id changes when items before it are removed.
		return position;
	}

	@Override
	@SuppressLint({ "InflateParams", "CommitTransaction" })
	// 不检测View 不检测事务提交规范
	public View getView(int position, View convertView, ViewGroup parent) {
		CollectItemHolder itemHolder = null;
		// A new row inflates the layout and caches its child views once. A recycled row reuses the
		// holder from its tag, which avoids a findViewById on every bind.
		if (convertView == null) {
			itemHolder = new CollectItemHolder(this);
			convertView = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.project_item, null);
			itemHolder.image = (CacheImageView) convertView.findViewById(R.id.project_item_top_image_iv);
			itemHolder.imageLayout = (RelativeLayout) convertView.findViewById(R.id.project_item_top_image_rl);
			itemHolder.titleView = (TextView) convertView.findViewById(R.id.project_item_top_title_tv);
			itemHolder.categoryView = (TextView) convertView.findViewById(R.id.project_item_top_cata_tv);
			itemHolder.moneyView = (TextView) convertView.findViewById(R.id.project_item_top_money_tv);
			itemHolder.productView = (TextView) convertView.findViewById(R.id.project_item_top_product_tv);
			itemHolder.cityView = (TextView) convertView.findViewById(R.id.project_item_top_city_tv);
			itemHolder.paymentView = (TextView) convertView.findViewById(R.id.project_item_top_payment_tv);
			itemHolder.gradeView = (ImageView) convertView.findViewById(R.id.project_item_top_vGrade_iv);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (CollectItemHolder) convertView.getTag();
		}

		// Rows index the list directly, so position must be within displayList at bind time.
		CollectBean itemBean = ((CollectBean) fragment.displayList.get(position));
		// The placeholder is set first so a recycled row does not keep showing the previous item's
		// picture while the new one loads.
		itemHolder.image.setImageResource(R.drawable.sy_cst200);

		/**对于VIP企业的处理*/
		String vipGrade = itemBean.getGrade();
		// An empty grade hides the badge. Grades "1", "2" and "3" each pick a badge image, and any
		// other value hides it again.
		if (TextUtils.isEmpty(vipGrade)) {
			itemHolder.gradeView.setVisibility(View.GONE);
		} else {
			itemHolder.gradeView.setVisibility(View.VISIBLE);
			if ("1".equals(vipGrade)) {
				itemHolder.gradeView.setImageResource(R.drawable.vip1);
			} else if ("2".equals(vipGrade)) {
				itemHolder.gradeView.setImageResource(R.drawable.vip2);
			} else if ("3".equals(vipGrade)) {
				itemHolder.gradeView.setImageResource(R.drawable.vip3);
			} else {
				itemHolder.gradeView.setVisibility(View.GONE);
			}
		}
		String imageUrl = itemBean.getProjectSmallImage();
		// Only a non-empty value starting with "http" is used as is. Anything else, including an
		// empty value, is appended to the API base address; for example "/img/a.jpg" becomes the
		// base followed by "/img/a.jpg".
		if ((!TextUtils.isEmpty(imageUrl)) && (imageUrl.startsWith("http"))) {
			itemHolder.image.displayImage(imageUrl);
		} else {
			String url = "http://api.appserver.example/app_api" + imageUrl;
			itemHolder.image.displayImage(url);
		}
		// City and category are shown only when non-empty. Visibility is set in both branches
		// because a recycled row may have been hidden or shown before.
		if (!TextUtils.isEmpty(itemBean.getCity())) {
			itemHolder.cityView.setVisibility(View.VISIBLE);
			itemHolder.cityView.setText(itemBean.getCity());
		} else {
			itemHolder.cityView.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(itemBean.getProject_category())) {
			itemHolder.categoryView.setVisibility(View.VISIBLE);
			itemHolder.categoryView.setText(itemBean.getProject_category());
		} else {
			itemHolder.categoryView.setVisibility(View.GONE);
		}
		// The payment field is always hidden in this list.
		itemHolder.paymentView.setVisibility(View.GONE);
		// Both the image and its container are sized on every bind, since recycled rows keep
		// whatever layout params they had.
		itemHolder.image.getLayoutParams().width = imageWidth;
		itemHolder.image.getLayoutParams().height = imageHeight;
		itemHolder.imageLayout.getLayoutParams().width = imageWidth;
		itemHolder.imageLayout.getLayoutParams().height = imageHeight;
		itemHolder.titleView.setText(itemBean.getProjectname());
		itemHolder.moneyView.setText(itemBean.getInvestment_amount());
		itemHolder.productView.setText(itemBean.getProducts());
		// New listeners are made on each bind so they hold this position's bean, not the bean the
		// recycled view showed earlier.
		convertView.setOnClickListener(new CollectItemClickListener(this, itemBean));
		convertView.setOnLongClickListener(new CollectItemLongClickListener(this, itemBean));
		return convertView;
	}
}
