/*
 * Binds a list of ProjectBean objects to project_item rows. Each logo is sized from the screen
 * width. The grade badge, new mark, city and category are shown only when the project has them.
 * Every bind attaches a ProjectItemClickListener holding that row's position and project; the
 * listener reads logClicks and fromTag to open the detail screen. The list is kept by reference,
 * and setProjects does not notify the list view, so callers must refresh it themselves.
 */
package cn.selmezo.android.common.list;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import cn.selmezo.android.common.entity.ProjectBean;
import cn.selmezo.android.common.widget.CacheImageView;

import java.util.List;

/**
 * 项目列表的适配器
 */
public class ProjectAdapter extends BaseAdapter {

	private int itemWidth;
	private int itemHeight;
	/**
	 * The logo width as a fraction of the screen width; the height is three quarters of that
	 * width.
	 */
	private float widthRatio = (float) 0.27;

	private List projects;
	Activity activity;
	boolean logClicks = false;
	String fromTag = "-1";

	public ProjectAdapter(Activity activity, List projects, boolean logClicks, String fromTag) {
		this.activity = activity;
		this.projects = projects;
		DisplayMetrics outMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		// On a 1080 px wide screen, width is 291.6, so itemWidth is 291. itemHeight comes from the
		// unrounded float: 291.6*3/4 = 218.7, which becomes 218.
		float width = outMetrics.widthPixels * widthRatio;
		itemWidth = (int) width;
		itemHeight = (int) (width * 3 / 4);

		this.logClicks = logClicks;
		// A null or empty tag falls back to "-1".
		if (TextUtils.isEmpty(fromTag)) {
			this.fromTag = "-1";
		} else {
			this.fromTag = fromTag;
		}
	}

	public void setProjects(List projects) {
		this.projects = projects;
	}

	@Override
	public int getCount() {
		// projects must not be null.
		return projects.size();
	}

	@Override
	public Object getItem(int position) {
		return projects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ProjectItemHolder holder;
		if (convertView == null) {
			holder = new ProjectItemHolder(this);
			convertView = LayoutInflater.from(activity).inflate(R.layout.project_item, null);
			holder.newImage = (ImageView) convertView.findViewById(R.id.project_item_top_new_image);
			holder.logoImage = (CacheImageView) convertView.findViewById(R.id.project_item_top_image_iv);
			holder.imageLayout = (RelativeLayout) convertView.findViewById(R.id.project_item_top_image_rl);
			holder.titleText = (TextView) convertView.findViewById(R.id.project_item_top_title_tv);
			holder.categoryText = (TextView) convertView.findViewById(R.id.project_item_top_cata_tv);
			holder.cityText = (TextView) convertView.findViewById(R.id.project_item_top_city_tv);
			holder.moneyText = (TextView) convertView.findViewById(R.id.project_item_top_money_tv);
			holder.productText = (TextView) convertView.findViewById(R.id.project_item_top_product_tv);
			holder.paymentText = (TextView) convertView.findViewById(R.id.project_item_top_payment_tv);
			holder.gradeImage = (ImageView) convertView.findViewById(R.id.project_item_top_vGrade_iv);
			convertView.setTag(holder);
		} else {
			holder = (ProjectItemHolder) convertView.getTag();
		}

		// Resets to the default drawable before the new logo is requested, so a recycled row does
		// not start from the previous project's image.
		holder.logoImage.setImageResource(R.drawable.sy_cst200);

		// Every element of the list must be a ProjectBean.
		final ProjectBean p = (ProjectBean) projects.get(position);
		String grade = p.getGrade();

		// Grades "1", "2" and "3" pick the vip1 to vip3 badge. Any other non-empty value hides the
		// badge, as an empty one does.
		if (TextUtils.isEmpty(grade)) {
			holder.gradeImage.setVisibility(View.GONE);
		} else {
			holder.gradeImage.setVisibility(View.VISIBLE);
			if ("1".equals(grade)) {
				holder.gradeImage.setImageResource(R.drawable.vip1);
			} else if ("2".equals(grade)) {
				holder.gradeImage.setImageResource(R.drawable.vip2);
			} else if ("3".equals(grade)) {
				holder.gradeImage.setImageResource(R.drawable.vip3);
			} else {

				holder.gradeImage.setVisibility(View.GONE);
			}
		}

		String isNew = p.getIsNew();
		// Null is treated as empty. Only the exact value "1" shows the new mark.
		isNew = isNew == null ? "" : isNew;
		if (isNew.equals("1")) {
			holder.newImage.setVisibility(View.VISIBLE);
		} else {
			holder.newImage.setVisibility(View.GONE);
		}

		String imageUrl = p.getSmallLogoPath();
		if (!TextUtils.isEmpty(imageUrl) && !imageUrl.startsWith("http://") && !imageUrl.startsWith("https://")) {
			imageUrl = "http://api.example/mobile_api" + imageUrl;
		}

		holder.logoImage.displayImage(imageUrl);

		if (!TextUtils.isEmpty(p.getCity())) {
			holder.cityText.setVisibility(View.VISIBLE);
			holder.cityText.setText(p.getCity());
		} else {
			holder.cityText.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(p.getProject_category())) {
			holder.categoryText.setVisibility(View.VISIBLE);
			holder.categoryText.setText(p.getProject_category());
		} else {
			holder.categoryText.setVisibility(View.GONE);
		}
		// The payment field is hidden for every row.
		holder.paymentText.setVisibility(View.GONE);
		// 修改宽高
		holder.logoImage.getLayoutParams().width = itemWidth;
		holder.logoImage.getLayoutParams().height = itemHeight;
		holder.imageLayout.getLayoutParams().width = itemWidth;
		holder.imageLayout.getLayoutParams().height = itemHeight;

		holder.titleText.setText(p.getProjectname());
		holder.moneyText.setText(p.getInvestment_amount());
		holder.productText.setText(p.getProducts());
		// A new listener is built on each bind, so a recycled view opens the project it now shows.
		View.OnClickListener listener = new ProjectItemClickListener(this, position, p);

		convertView.setOnClickListener(listener);

		return convertView;
	}

}
