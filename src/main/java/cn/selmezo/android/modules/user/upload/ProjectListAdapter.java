/*
 * Binds the fragment's displayList to project rows, reusing row views through a tag-held
 * ViewHolder. Each bind fills the grade badge, thumbnail, title, category, amount, products and
 * city from one MyProjectBean. It also sets a fresh ProjectItemClickListener so a tap always
 * refers to the bean now shown. Thumbnail size is fixed once in the constructor from the screen
 * width and applied to every row.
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
import cn.selmezo.android.modules.user.entity.MyProjectBean;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 项目列表的adapter
 *
 */
class ProjectListAdapter extends BaseAdapter {
    private int imageHeight;
    private float widthRatio = 0.27F;
    private int imageWidth;
    final MyAuditProjectFragment fragment;

    /**
     * Needs the fragment's activity at construction, since the screen metrics come from its window
     * manager.
     */
    public ProjectListAdapter(MyAuditProjectFragment fragment) {
        this.fragment = fragment;
        DisplayMetrics dm = new DisplayMetrics();
        this.fragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // For a 1080-pixel-wide screen, scale is 1080 × 0.27 = 291.6, giving imageWidth 291 and
        // imageHeight (int)(291.6 × 3 / 4) = 218; height is derived from the unrounded scale, not
        // from imageWidth.
        float scale = (float) dm.widthPixels * this.widthRatio;
        this.imageWidth = (int) scale;
        this.imageHeight = (int) (scale * 3.0F / 4.0F);
    }

    @Override
    public int getCount() {
        return this.fragment.displayList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.fragment.displayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across list changes.
        return (long) position;
    }

    @Override
    @SuppressLint({"InflateParams", "CommitTransaction"})
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a newly inflated row looks up its child views; recycled rows take the holder stored
        // in their tag.
        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.project_item, null);
            holder.image = (CacheImageView) convertView.findViewById(R.id.project_item_top_image_iv);
            holder.imageLayout = (RelativeLayout) convertView.findViewById(R.id.project_item_top_image_rl);
            holder.title = (TextView) convertView.findViewById(R.id.project_item_top_title_tv);
            holder.category = (TextView) convertView.findViewById(R.id.project_item_top_cata_tv);
            holder.money = (TextView) convertView.findViewById(R.id.project_item_top_money_tv);
            holder.product = (TextView) convertView.findViewById(R.id.project_item_top_product_tv);
            holder.city = (TextView) convertView.findViewById(R.id.project_item_top_city_tv);
            holder.payment = (TextView) convertView.findViewById(R.id.project_item_top_payment_tv);
            holder.grade = (ImageView) convertView.findViewById(R.id.project_item_top_vGrade_iv);
            // 储存getView转化而来的View
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //设置project_item的图片、标题文字、店铺文字
        MyProjectBean projectComment = (MyProjectBean) this.fragment.displayList.get(position);

        String grade = projectComment.getGrade();
        // Grades "1" to "3" pick a VIP badge; an empty or any other grade hides it, which also
        // clears a badge left by a recycled row.
        if (TextUtils.isEmpty(grade)) {
            holder.grade.setVisibility(View.GONE);
        } else {
            holder.grade.setVisibility(View.VISIBLE);
            if ("1".equals(grade)) {
                holder.grade.setImageResource(R.drawable.vip1);
            } else if ("2".equals(grade)) {
                holder.grade.setImageResource(R.drawable.vip2);
            } else if ("3".equals(grade)) {
                holder.grade.setImageResource(R.drawable.vip3);
            } else {
                holder.grade.setVisibility(View.GONE);
            }
        }

        // The payment field is hidden on every row of this list.
        holder.payment.setVisibility(View.GONE);

        // Reset first so a recycled row never keeps the previous project's picture while a new one
        // loads or when there is none.
        holder.image.setImageResource(R.drawable.sy_cst200);// default

        String url = projectComment.getProjectSmallImage();
        // A value starting with "http" is used as-is; any other non-empty value is treated as a
        // path and prefixed with the API base.
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            holder.image.displayImage(url);
        } else if (!TextUtils.isEmpty(url)) {
            holder.image.displayImage("http://api.projects.example/project_api" + url);
        } else {
            // No image: drop a load still pending for this recycled row, so the default stays.
            ImageLoader.getInstance().cancelDisplayTask(holder.image);
        }

        /*上方图片*/
        holder.image.getLayoutParams().width = imageWidth;
        // Applied on every bind, recycled or not, so every thumbnail and its container share the
        // size computed in the constructor.
        holder.image.getLayoutParams().height = imageHeight;
        holder.imageLayout.getLayoutParams().width = imageWidth;
        holder.imageLayout.getLayoutParams().height = imageHeight;

        /*标题*/
        holder.title.setText(projectComment.getProjectname());

        /*项目种类*/
        if (projectComment.getProject_category() != null && !projectComment.getProject_category().equals("")) {
            holder.category.setVisibility(View.VISIBLE);
            holder.category.setText(projectComment.getProject_category());
        } else {
            holder.category.setVisibility(View.GONE);
        }

        holder.money.setText(projectComment.getInvestment_amount());//设置项目投资额度

        /*产品*/
        holder.product.setText(projectComment.getProducts());

        /*地区*/
        if (!TextUtils.isEmpty(projectComment.getCity())) {
            holder.city.setVisibility(View.VISIBLE);
            holder.city.setText(projectComment.getCity());
        } else {
            holder.city.setVisibility(View.GONE);
        }

        // A new listener per bind keeps the tap tied to this position's bean after recycling.
        convertView.setOnClickListener(new ProjectItemClickListener(this, projectComment));


        return convertView;
    }
}
