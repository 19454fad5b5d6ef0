/*
 * Feeds the activity area list from the owning ActivityAreaActivity's shared records list, which
 * it reads but never changes. Each row shows a cover image scaled to the screen width and a date
 * line, and a click on the row opens its page through ActivityAreaItemClickListener.
 * ActivityAreaHandler fills records and then calls notifyDataSetChanged on this adapter.
 */
package cn.selmezo.android.modules.discover.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.widget.CacheImageView;
import cn.selmezo.android.modules.home.entity.ChoicenessActivityBean;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("InflateParams")
class ActivityAreaAdapter extends BaseAdapter {
	final ActivityAreaActivity activity;
	
	ActivityAreaAdapter(ActivityAreaActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.records.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "InlinedApi", "SimpleDateFormat" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ActivityAreaViewHolder holder = null;

		// A new row is inflated and its child views are cached in a holder stored as the view's
		// tag. Recycled rows reuse that holder instead of searching the view tree again.
		if (convertView == null) {
			holder = new ActivityAreaViewHolder(this);

			convertView = LayoutInflater.from(activity).inflate(
					R.layout.activity_area_list_item, null);

			holder.image = (CacheImageView) convertView
					.findViewById(R.id.activity_area_item_img_cv);

			holder.title = (TextView) convertView
					.findViewById(R.id.actiity_area_item_title_tv);

			convertView.setTag(holder);
		} else {
			holder = (ActivityAreaViewHolder) convertView.getTag();
		}

		ChoicenessActivityBean bean = (ChoicenessActivityBean) activity.records.get(position);

		String imageUrl = bean.getActivityImageUrl();
		// The image is reset to the placeholder before the new URL is requested, so a recycled row
		// starts from the default picture.
		holder.image.setImageResource(R.drawable.activity_area_bigshow);

		WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		int screenW = manager.getDefaultDisplay().getWidth();
		// 图片高度按 708:290 的宽高比随屏幕宽度缩放

		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
		// Integer math: a screen 1080 pixels wide gives 1080 * 290 / 708 = 442 pixels.
		lp.height = screenW * 290 / 708;

		holder.image.displayImage(imageUrl);

		String strCreateDate = null == bean.getCreateDate() ? "" : bean
				.getCreateDate();
		// Stays 0 when createDate is null, empty or not a number, so such rows show the epoch day
		// in the device's time zone.
		long timemillis = 0;
		try {
			// 判断strCreateDate是不是时间的字符串
			timemillis = Long.valueOf(strCreateDate);
		} catch (Exception e) {
		}
		Date createDate = new Date(timemillis);
		String strTime = "";
		try {
			strTime = new SimpleDateFormat("yyyy-MM-dd").format(createDate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The title view gets the yyyy-MM-dd creation date, not the bean's title.
		holder.title.setText(strTime);

		// A new listener is attached on every bind, so a recycled view opens the bean that is now
		// at this position.
		convertView.setOnClickListener(new ActivityAreaItemClickListener(
				this, bean, position));
		
		return convertView;

	}
	
}
