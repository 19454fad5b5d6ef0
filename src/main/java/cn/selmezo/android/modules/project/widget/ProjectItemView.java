/*
 * Card view for one project in a list. The constructor sizes the cover from the screen width,
 * inflates the item layout, finds its child views and hides itself. setProjectBean stores the
 * bean, and bindData fills the texts, badges and cover image, shows the card and attaches
 * ProjectItemClickListener, which reads bean when tapped.
 */
package cn.selmezo.android.modules.project.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.entity.ProjectBean;
import cn.selmezo.android.common.session.DisplayUtil;
import cn.selmezo.android.common.widget.CacheImageView;

public class ProjectItemView extends RelativeLayout {
	public View rootView;
	public TextView titleText;
	public TextView categoryText;//项目类型
	public TextView cityText;
	public TextView moneyText;
	public TextView productText;
	public CacheImageView coverImage;
	public RelativeLayout coverContainer;
	public TextView countText;
	public ImageView gradeIcon;
	public ImageView newBadge;
	public TextView paymentText;//投资方式
	private int coverWidth;
	private int coverHeight;
	ProjectBean bean;
	/**
	 * Cover width as a fraction of the screen width.
	 */
	private float scale = 0.27F;

	public ProjectItemView(Context context) {
		super(context);
		init();
	}

	private void init() {
		// On a 1080 px wide screen: 1080*0.27 = 291.6, so the width is 291 and the height is
		// 291.6*3/4 = 218.7, truncated to 218. The height uses the unrounded float to keep the 4:3
		// ratio.
		float coverWidthFloat = DisplayUtil
				.getScreenWidth(this.getContext())
				* scale;
		coverWidth = (int) coverWidthFloat;
		coverHeight = (int) (coverWidthFloat * 3 / 4);
		
		
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.project_item, this);
		
		newBadge = (ImageView) rootView.findViewById(R.id.project_item_top_new_image);
		coverImage = (CacheImageView) rootView.findViewById(R.id.project_item_top_image_iv);
		coverContainer = (RelativeLayout) rootView.findViewById(R.id.project_item_top_image_rl);
		titleText = (TextView) rootView.findViewById(R.id.project_item_top_title_tv);
		categoryText = (TextView) rootView.findViewById(R.id.project_item_top_cata_tv);
		countText = (TextView) rootView.findViewById(R.id.project_item_top_nums_tv);
		cityText = (TextView) rootView.findViewById(R.id.project_item_top_city_tv);
		moneyText = (TextView) rootView.findViewById(R.id.project_item_top_money_tv);
		productText = (TextView) rootView.findViewById(R.id.project_item_top_product_tv);
		paymentText = (TextView) rootView.findViewById(R.id.project_item_top_payment_tv);
		gradeIcon = (ImageView) rootView.findViewById(R.id.project_item_top_vGrade_iv);

		// The card stays hidden until a non-null bean is bound.
		this.setVisibility(View.GONE);
	}

	private void bindData() {
		// A null bean changes nothing, so the card keeps its previous visibility and content.
		if (bean != null) {
			this.setVisibility(View.VISIBLE);
			// The cover is reset to a fixed drawable before the new image is requested.
			coverImage.setImageResource(R.drawable.sy_cst200);
			String grade = bean.getGrade();
			if(TextUtils.isEmpty(grade)){
				this.gradeIcon.setVisibility(View.GONE);
			}else{
				this.gradeIcon.setVisibility(View.VISIBLE);				
				// Grades "1" to "3" pick a VIP icon; any other non-empty value hides the icon,
				// just as an empty one does.
				if ("1".equals(grade)) {				
					gradeIcon.setImageResource(R.drawable.vip1);
				} else if ("2".equals(grade)) {
					gradeIcon.setImageResource(R.drawable.vip2);
				} else if ("3".equals(grade)) {
					gradeIcon.setImageResource(R.drawable.vip3);
				}  else {
					gradeIcon.setVisibility(GONE);
				}
			}
			// A null flag is treated as empty, so only "1" shows the new badge.
			String isNewProject = bean.getIsNew()==null?"":bean.getIsNew();
			if(isNewProject.equals("1")){
				newBadge.setVisibility(VISIBLE);
			}else{
				newBadge.setVisibility(GONE);
			}
			// An absolute small logo path is used directly; otherwise the project image path is
			// appended to the fixed API base.
			if(!TextUtils.isEmpty(bean.getSmallLogoPath()) && bean.getSmallLogoPath().startsWith("http")){
				coverImage.displayImage(bean.getSmallLogoPath());
			}else{
				coverImage.displayImage("http://api.projects.example/app_api" + bean.getProjectimage());
			}
			if (!TextUtils.isEmpty(bean.getCity())) {
				cityText.setVisibility(View.VISIBLE);
				cityText.setText(bean.getCity());
			} else {
				cityText.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(bean.getProject_category())) {
				categoryText.setVisibility(View.VISIBLE);
				categoryText.setText(bean.getProject_category());
			} else {
				categoryText.setVisibility(View.GONE);
			}
			paymentText.setVisibility(View.GONE);
			// Sizes are applied on each bind, and both the image and its container take the
			// precomputed cover size.
			coverImage.getLayoutParams().width = coverWidth;
			coverImage.getLayoutParams().height = coverHeight;
			coverContainer.getLayoutParams().width = coverWidth;
			coverContainer.getLayoutParams().height = coverHeight;
			
			titleText.setText(bean.getProjectname());
			moneyText.setText(bean.getInvestment_amount());
			productText.setText(bean.getProducts());
			rootView.setOnClickListener(new ProjectItemClickListener(this));
		}

	}

	public void setProjectBean(ProjectBean hit) {
		bean = hit;
		bindData();
	}

}
