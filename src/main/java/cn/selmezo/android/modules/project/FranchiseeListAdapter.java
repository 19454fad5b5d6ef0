/*
 * Adapter that shows FranchiseeListActivity.selectedList as rows of image, shop name and address.
 * It reads the activity's list directly, so changes made by the result handler appear after
 * notifyDataSetChanged. Image size is computed once from the screen width, and each row opens its
 * store's detail map through a per-row click listener.
 */
package cn.selmezo.android.modules.project;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.widget.CacheImageView;
import cn.selmezo.android.modules.project.entity.BusinessAddressItemBean;

class FranchiseeListAdapter extends BaseAdapter {
	final FranchiseeListActivity activity;
	private int itemWidth;
	private int itemHeight;
	private float widthRatio = 0.27f;

	@SuppressWarnings("deprecation")
	public FranchiseeListAdapter(FranchiseeListActivity activity) {
		super();
		this.activity = activity;
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The image takes 27% of the screen width at a 4:3 ratio. On a 1080-pixel-wide screen,
		// width = 291.6, so itemWidth = 291 and itemHeight = (int) 218.7 = 218.
		float width = dm.widthPixels * widthRatio;
		itemWidth = (int) width;
		itemHeight = (int) (width * 3 / 4f);
	}

	@Override
	public int getCount() {
		// A null list is reported as zero rows instead of throwing.
		return activity.selectedList == null ? 0 : activity.selectedList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.selectedList == null ? null : activity.selectedList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "InflateParams", "CommitTransaction" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		FranchiseeListViewHolder holder = null;
		// A row is inflated once and its views are cached in the tag. Recycled rows reuse that
		// holder, so every field below is reset on each call.
		if (convertView == null) {
			holder = new FranchiseeListViewHolder(this);
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.activity_project_franchiseelist_item, null);
			holder.imageView = (CacheImageView) convertView
					.findViewById(R.id.project_item_top_image_iv);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.project_item_top_title_tv);
			holder.addressView = (TextView) convertView
					.findViewById(R.id.project_address_tv);
			convertView.setTag(holder);
		} else {
			holder = (FranchiseeListViewHolder) convertView.getTag();
		}
		holder.titleView.setMaxEms(7);

		final BusinessAddressItemBean bean = activity.selectedList.get(position);

		// The placeholder is set before the fetch so a recycled row does not keep showing the
		// previous store's picture.
		holder.imageView.setImageResource(R.drawable.sy_cst200);
		String str = bean.getImage();
		// A value that does not start with "http" is treated as a path on the app's API server,
		// and the server's base address is prefixed.
		if (TextUtils.isEmpty(str) || !str.startsWith("http")) {
			holder.imageView.displayImage("http://api.store.example/app_api" + str);
		} else {
			holder.imageView.displayImage(str);
		}

		holder.imageView.getLayoutParams().width = itemWidth;
		holder.imageView.getLayoutParams().height = itemHeight;

		holder.titleView
				.setText(bean.getShopName());
		if (!TextUtils.isEmpty(bean.getAddress())) {
			holder.addressView.setVisibility(View.VISIBLE);
			holder.addressView
					.setText(bean.getAddress());
		} else {
			holder.addressView.setVisibility(View.GONE);
		}
		convertView.setOnClickListener(new FranchiseeListItemClickListener(
				this, bean));
		return convertView;
	}
}
