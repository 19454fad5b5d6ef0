/*
 * Adapts the claim activity's selectedList to list rows, reading the list straight from the
 * activity on every call so the rows follow its current contents. The constructor sizes the
 * thumbnail once from the screen width. getView binds each ClaimProjectBean into a reused row
 * holder, resetting the image and the visibility of each optional view so a recycled row keeps
 * nothing from an earlier item. Each bind attaches a new claim-icon listener and a new row
 * listener that carry that bean.
 */
package cn.selmezo.android.modules.user.activity;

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
import cn.selmezo.android.modules.user.entity.ClaimProjectBean;

import com.nostra13.universalimageloader.core.ImageLoader;

class ClaimProjectAdapter extends BaseAdapter {
	final ClaimProjectActivity activity;
	/**
	 * Thumbnail width as a fraction of the screen width; the height is then three quarters of that
	 * width.
	 */
	private float widthRatio = 0.27F;
	private int itemWidth;
	private int itemHeight;

	public ClaimProjectAdapter(ClaimProjectActivity activity) {
		this.activity = activity;
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		// For a 1080 px wide screen, 1080 × 0.27 = 291.6, so itemWidth is 291 and itemHeight is
		// (int) 218.7 = 218; the casts truncate.
		float imageWidth = screenWidth * this.widthRatio;
		this.itemWidth = ((int) imageWidth);
		this.itemHeight = ((int) (imageWidth * 3.0F / 4.0F));
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows instead of failing.
		if (this.activity.selectedList == null) {
			return 0;
		}
		return this.activity.selectedList.size();
	}

	@Override
	public Object getItem(int position) {
		if (this.activity.selectedList == null) {
			return null;
		}
		return this.activity.selectedList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id; rows have no identity beyond their index.
		return position;
	}

	@Override
	@SuppressLint({ "InflateParams", "CommitTransaction" })
	public View getView(int position, View convertView, ViewGroup parent) {
		ClaimViewHolder holder = null;
		// Views are inflated and looked up only for a new row; the holder kept in the tag saves
		// those lookups when a row is recycled.
		if (convertView == null) {
			holder = new ClaimViewHolder(this);
			convertView = LayoutInflater.from(this.activity).inflate(R.layout.projectclaim_item, null);
			holder.imageView = ((CacheImageView) convertView.findViewById(R.id.project_item_top_image_iv));
			holder.imageLayout = ((RelativeLayout) convertView.findViewById(R.id.project_item_top_image_rl));
			holder.newImage = ((ImageView) convertView.findViewById(R.id.project_item_top_new_image));
			holder.titleText = ((TextView) convertView.findViewById(R.id.project_item_top_title_tv));
			holder.categoryText = ((TextView) convertView.findViewById(R.id.project_item_top_cata_tv));
			holder.moneyText = ((TextView) convertView.findViewById(R.id.project_item_top_money_tv));
			holder.productText = ((TextView) convertView.findViewById(R.id.project_item_top_product_tv));
			holder.cityText = ((TextView) convertView.findViewById(R.id.project_item_top_city_tv));
			holder.numsText = ((TextView) convertView.findViewById(R.id.project_item_top_nums_tv));
			holder.claimIcon = ((ImageView) convertView.findViewById(R.id.claimicon_iv));
			holder.paymentText = ((TextView) convertView.findViewById(R.id.project_item_top_payment_tv));
			holder.gradeImage = ((ImageView) convertView.findViewById(R.id.project_item_top_vGrade_iv));
			convertView.setTag(holder);
		} else {
			holder = (ClaimViewHolder) convertView.getTag();
		}
		holder.titleText.setMaxEms(7);
		// Indexes selectedList directly, so position must still be within the list when the row is
		// bound.
		ClaimProjectBean projectBean = (ClaimProjectBean) this.activity.selectedList.get(position);

		// Grade, count and payment views are hidden on every bind, and category and city show only
		// when non-empty, so a recycled row never keeps the previous item's state.
		holder.gradeImage.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(projectBean.getProject_category())) {
			holder.categoryText.setVisibility(View.VISIBLE);
			holder.categoryText.setText(projectBean.getProject_category());
		} else {
			holder.categoryText.setVisibility(View.GONE);
		}

		// A null flag is read as empty; only the exact string "1" shows the new badge.
		String isNew = projectBean.getIsNew() == null ? "" : projectBean.getIsNew();
		if (isNew.equals("1")) {
			holder.newImage.setVisibility(View.VISIBLE);
		} else {
			holder.newImage.setVisibility(View.GONE);
		}

		// The placeholder is set first so a recycled row does not show the previous item's picture
		// while the new one loads.
		holder.imageView.setImageResource(R.drawable.sy_cst200);
		String imgAddr = projectBean.getProjectSmallImage();
		// Addresses starting with http are loaded as given; any other non-empty address is treated
		// as a path and prefixed with the fixed API base.
		if ((!TextUtils.isEmpty(imgAddr)) && (imgAddr.startsWith("http"))) {
			holder.imageView.displayImage(imgAddr);
		} else if (!TextUtils.isEmpty(imgAddr)) {
			holder.imageView.displayImage("http://api.app.example/app_api" + imgAddr);
		} else {
			// With no address, any pending load started for this image view is cancelled so it
			// cannot replace the placeholder later.
			ImageLoader.getInstance().cancelDisplayTask(holder.imageView);
		}
		// The image and its container both take the size computed in the constructor.
		holder.imageView.getLayoutParams().width = this.itemWidth;
		holder.imageView.getLayoutParams().height = this.itemHeight;
		holder.imageLayout.getLayoutParams().width = this.itemWidth;
		holder.imageLayout.getLayoutParams().height = this.itemHeight;

		holder.titleText.setText(projectBean.getProjectname());
		holder.moneyText.setText(projectBean.getInvestment_amount());
		holder.productText.setText(projectBean.getProducts());
		holder.numsText.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(projectBean.getCity())) {
			holder.cityText.setVisibility(View.VISIBLE);
			holder.cityText.setText(projectBean.getCity());
		} else {
			holder.cityText.setVisibility(View.GONE);
		}
		holder.paymentText.setVisibility(View.GONE);
		// Fresh listeners on each bind, so a recycled row acts on the bean it now shows rather
		// than the one it was created for.
		holder.claimIcon.setOnClickListener(new ClaimButtonListener(this, projectBean));
		convertView.setOnClickListener(new ClaimDetailClickListener(this, projectBean));
		return convertView;
	}
}
