/*
 * Binds the fragment's pageItems to rows of a project list, one MyProjectBean per row. Inflated
 * rows are reused through a view holder stored as the row's tag. The image size is computed once
 * from the screen width in the constructor and applied to every row. Each bind resets the row from
 * its item and attaches new click listeners that carry that item and its audit status. The audit
 * status also decides the button text, colours and icon.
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
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.common.widget.CacheImageView;
import cn.selmezo.android.modules.user.entity.MyProjectBean;

//Adapter
class MyProjectAdapter extends BaseAdapter {
	/**
	 * Supplies pageItems, resources and the Activity used for inflation and screen metrics, so
	 * getActivity() must be non-null when the adapter is built.
	 */
	final CollectProjectFragment fragment;
	private int imageWidth, imageHeight;
	/**
	 * The width is this fraction of the screen width, and the height is three quarters of that
	 * width, giving a 4:3 thumbnail.
	 */
	private float imageWidthRatio = 0.27f;

	public MyProjectAdapter(CollectProjectFragment collectProjectFragment) {
		super();
		this.fragment = collectProjectFragment;
		DisplayMetrics d = new DisplayMetrics(); // 获取屏幕尺寸
		fragment.getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(d);
		// Example: on a screen 1080 px wide, 1080 * 0.27 = 291.6 is truncated to a width of 291,
		// and 291.6 * 3 / 4 = 218.7 is truncated to a height of 218.
		imageWidth = (int) (d.widthPixels * imageWidthRatio);
		imageHeight = (int) (d.widthPixels * imageWidthRatio * 3 / 4.0f);
	}

	@Override
	public int getCount() {
		return fragment.pageItems.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.pageItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "InflateParams", "CommitTransaction" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyProjectViewHolder holder;
		// Only a new row is inflated and has its views looked up; a recycled row reuses the holder
		// saved in its tag.
		if (convertView == null) {

			holder = new MyProjectViewHolder(this);

			convertView = LayoutInflater.from(fragment.getActivity()).inflate(
					R.layout.myproject_item, null);

			holder.image = (CacheImageView) convertView
					.findViewById(R.id.project_item_top_image_iv);
			holder.imageLayout = (RelativeLayout) convertView
					.findViewById(R.id.project_item_top_image_rl);// 图片所在的布局
			holder.claimIcon = (ImageView) convertView
					.findViewById(R.id.claimicon_iv); // 认领图标
			holder.titleText = (TextView) convertView
					.findViewById(R.id.project_item_top_title_tv);
			holder.cataText = (TextView) convertView
					.findViewById(R.id.project_item_top_cata_tv);
			holder.moneyText = (TextView) convertView
					.findViewById(R.id.project_item_top_money_tv);
			holder.productText = (TextView) convertView
					.findViewById(R.id.project_item_top_product_tv);
			holder.cityText = (TextView) convertView
					.findViewById(R.id.project_item_top_city_tv);
			holder.consultText = (TextView) convertView
					.findViewById(R.id.project_item_consult_tv);
			holder.tongbaoText = (TextView) convertView
					.findViewById(R.id.project_item_tongbao_tv);

			convertView.setTag(holder);
		} else {
			holder = (MyProjectViewHolder) convertView.getTag();
		}

		// 数据绑定
		MyProjectBean item = (MyProjectBean) fragment.pageItems.get(position);
		// Resetting to the placeholder first clears any picture left from the item this recycled
		// row showed before.
		holder.image.setImageResource(R.drawable.sy_cst200);
		String smallImageUrl = item.getProjectSmallImage();
		// A path that starts with http is used as it is; anything else goes to the service base
		// address, and empty or null values also take this branch.
		if (!TextUtils.isEmpty(smallImageUrl)
				&& smallImageUrl.startsWith("http")) {
			holder.image.displayImage(smallImageUrl);
		} else {
			holder.image.displayImage("http://api.service.example/service_api"
					+ smallImageUrl);
		}
		// The layout params are changed in place, so the new sizes apply when the row is next laid
		// out.
		holder.image.getLayoutParams().width = imageWidth;
		holder.image.getLayoutParams().height = imageHeight;

		// 设置布局
		holder.imageLayout.getLayoutParams().width = imageWidth;
		holder.imageLayout.getLayoutParams().height = imageHeight;

		holder.titleText.setText(item.getProjectname());

		// The category label is removed from the layout when the category is null or empty, so it
		// takes no space.
		if (item.getProject_category() != null
				&& !item.getProject_category().equals("")) {
			holder.cataText.setVisibility(View.VISIBLE);
			holder.cataText.setText(item.getProject_category());
		} else {
			holder.cataText.setVisibility(View.GONE);
		}
		holder.moneyText.setText(item.getInvestment_amount());
		holder.productText.setText(item.getProducts());

		// 根据审核状态设置按钮
		final String claimStatus = item.getAuditStatus().toString();// 获取审核状态
		// setBackgroundResource can replace a view's padding with the drawable's padding, so the
		// current padding is read here and restored after each background change.
		int left=holder.consultText.getPaddingLeft();
		int right=holder.consultText.getPaddingRight();
		int top=holder.consultText.getPaddingTop();
		int bom=holder.consultText.getPaddingBottom();
		
		// Status 1 shows the red message button and the success icon, and sets the business flag
		// in AppPreferences on every bind of such a row. Status 2 shows the grey failure-reason
		// button. Any other status leaves the text, colours and icon as this recycled row last had
		// them.
		if (claimStatus.equals("1")) {
			holder.consultText.setText("查看项目留言");
			holder.consultText.setBackgroundResource(R.drawable.framered_bg);
			holder.consultText.setTextColor(fragment.getResources().getColorStateList(
					R.drawable.textred_bg));
			AppPreferences.setBusiness(true);
			holder.claimIcon.setBackgroundResource(R.drawable.susses);// 设置认领图标
			holder.consultText.setPadding(left, top, right, bom);
		} else if (claimStatus.equals("2")) {
			holder.consultText.setText("查看失败原因");
			holder.consultText
					.setBackgroundResource(R.drawable.gary_click_bg);
			holder.consultText.setTextColor(fragment.getResources().getColorStateList(
					R.color.text_gtw));
			holder.claimIcon.setBackgroundResource(R.drawable.failed);
			holder.consultText.setPadding(left, top, right, bom);
		}

		// 根据IdCt是否为空显示通宝按钮
		if (item.getIdCt() != null && !TextUtils.isEmpty(item.getIdCt())) {
			holder.tongbaoText.setVisibility(View.VISIBLE);
		} else {
			holder.tongbaoText.setVisibility(View.GONE);
		}

		// 根据城市是否为空判断城市显示情况
		if (!TextUtils.isEmpty(item.getCity())) {
			holder.cityText.setVisibility(View.VISIBLE);
			holder.cityText.setText(item.getCity());
		} else {
			holder.cityText.setVisibility(View.GONE);
		}
		// 设置点击事件
		holder.consultText.setOnClickListener(new AuditItemClickListener(this,
				claimStatus, item));
		holder.tongbaoText.setOnClickListener(new TongBaoDownClickListener(this));
		convertView.setOnClickListener(new ProjectDetailClickListener(this,
				item, claimStatus)); // 设置点击事件

		return convertView;
	}

}
