/*
 * Binds the activity's items list of claim projects to ListView rows for the search results. The
 * constructor works out the project image size once from the screen width. getView applies that
 * size to each recycled row, fills in the texts, and shows or hides the category, the new mark and
 * the city. Every bind installs two fresh listeners: the row opens the project detail, and the
 * claim icon starts the claim or phone-binding flow.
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

/** 搜索列表适配器 */
class ClaimSearchListAdapter extends BaseAdapter {
	final ClaimProjectSearchListActivity activity;
	private int imageWidth; // 图片宽度
	private int imageHeight; // 图片高度
	/**
	 * Share of the screen width given to the image; the height is then 3/4 of that width.
	 */
	private float widthRatio = 0.27f; // 图片宽度占屏幕的比例

	public ClaimSearchListAdapter(ClaimProjectSearchListActivity activity) {
		this.activity = activity;
		DisplayMetrics outMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

		// 计算图片宽高
		float imageWidthInFloat = outMetrics.widthPixels * widthRatio;
		imageWidth = (int) imageWidthInFloat;
		imageHeight = (int) (imageWidthInFloat * 3.0f / 4);
	}

	@Override
	public int getCount() {
		return activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "InflateParams", "CommitTransaction" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClaimItemViewHolder holder;
		// New rows inflate projectclaim_item and cache every child view in a ClaimItemViewHolder
		// tag; recycled rows take the holder back from the tag.
		if(convertView==null){
			holder=new ClaimItemViewHolder(this);
			convertView=LayoutInflater.from(activity).inflate(R.layout.projectclaim_item, null);
			holder.image=(CacheImageView) convertView.findViewById(R.id.project_item_top_image_iv);
			holder.imageLayout=(RelativeLayout) convertView.findViewById(R.id.project_item_top_image_rl);
			holder.newImage=(ImageView) convertView.findViewById(R.id.project_item_top_new_image);
			holder.titleText=(TextView) convertView.findViewById(R.id.project_item_top_title_tv);
			holder.categoryText=(TextView) convertView.findViewById(R.id.project_item_top_cata_tv);
			holder.moneyText=(TextView) convertView.findViewById(R.id.project_item_top_money_tv);
			holder.productText=(TextView) convertView.findViewById(R.id.project_item_top_product_tv);
			holder.cityText=(TextView) convertView.findViewById(R.id.project_item_top_city_tv);
			holder.numsText=(TextView) convertView.findViewById(R.id.project_item_top_nums_tv);
			holder.claimIcon=(ImageView) convertView.findViewById(R.id.claimicon_iv);
			holder.paymentText = (TextView) convertView.findViewById(R.id.project_item_top_payment_tv);
			convertView.setTag(holder);
		} else {
			holder = (ClaimItemViewHolder) convertView.getTag();
		}
		
		ClaimProjectBean item=activity.items.get(position);
		
		// 构建单个条目中的数据
		if (!TextUtils.isEmpty(item.getProject_category())) {
			holder.categoryText.setVisibility(View.VISIBLE);
			holder.categoryText.setText(item.getProject_category());
		} else {
			holder.categoryText.setVisibility(View.GONE);
		}
		/** 设置是否为新的标记 */
		String isNew = item.getIsNew() == null ? "" : item.getIsNew();
		if (isNew.equals("1")) {
			holder.newImage.setVisibility(View.VISIBLE);
		} else {
			holder.newImage.setVisibility(View.GONE);
		}
		// 重新设置无图默认图片，否则会出现ListView重用问题，显示图片错乱
		holder.image.setImageResource(R.drawable.sy_cst200);
		// 加载网络图片
		String imageUrl = item.getProjectSmallImage();
		String imagePreFix = "http://api.claimhub.example/app_api";
		// A value that starts with "http" loads as it is; anything else, an empty value included,
		// is appended to the fixed server prefix.
		if (!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith("http")) {
			holder.image.displayImage(imageUrl);
		} else {
			holder.image.displayImage(imagePreFix + imageUrl);
		}
		// Both the image and its container get the precomputed size on every bind, so each row
		// uses the same width and height.
		holder.image.getLayoutParams().width = imageWidth;
		holder.image.getLayoutParams().height = imageHeight;
		holder.imageLayout.getLayoutParams().width = imageWidth;
		holder.imageLayout.getLayoutParams().height = imageHeight;

		holder.titleText.setText(item.getProjectname());
		holder.moneyText.setText(item.getInvestment_amount());
		holder.productText.setText(item.getProducts());
		// The count and payment fields are always hidden in this list, whatever the item holds.
		holder.numsText.setVisibility(View.GONE);
		
		if (!TextUtils.isEmpty(item.getCity())) {
			holder.cityText.setVisibility(View.VISIBLE);
			holder.cityText.setText(item.getCity());
		} else {
			holder.cityText.setVisibility(View.GONE);
		}
		holder.paymentText.setVisibility(View.GONE);
		
		// New listeners are made on each bind, so a recycled row acts on its current item and not
		// on the one it showed before.
		holder.claimIcon.setOnClickListener(new ClaimItemImageClickListener(this, item));

		convertView.setOnClickListener(new ClaimItemClickListener(this, item));

		return convertView;
	}

}
