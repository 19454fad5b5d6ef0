/*
 * Binds the fragment's beans list to red packet rows, one MyRedPackageBean per row. Inflated views
 * are reused through a RedPacketViewHolder kept in the row's tag. Missing fields fall back to
 * fixed labels or empty text. The expiry date string is parsed as milliseconds and formatted by
 * the fragment.
 */
package cn.selmezo.android.modules.user.upload;

import android.annotation.SuppressLint;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.entity.MyRedPackageBean;

//自定义Adapter
class RedPacketAdapter extends BaseAdapter {
	final MyRedPackageFragment2 fragment;

	public RedPacketAdapter(MyRedPackageFragment2 collectProjectFragment) {
		super();
		this.fragment = collectProjectFragment;
		DisplayMetrics d = new DisplayMetrics(); // 获取屏幕尺寸
		// fragment.activity must already be set when the adapter is built, or this call fails.
		fragment.activity.getWindowManager().getDefaultDisplay().getMetrics(d);
	}

	@Override
	public int getCount() {
		return fragment.beans.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "InflateParams", "CommitTransaction" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		RedPacketViewHolder holder;
		// Only a new row is inflated and has its views looked up; a recycled row reuses the holder
		// from its tag.
		if (convertView == null) {
			holder = new RedPacketViewHolder(this);
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(
					R.layout.user_myredpackage_item, null);

			holder.titleText = (TextView) convertView
					.findViewById(R.id.redname_item_tv);
			
			holder.numberText = (TextView) convertView
					.findViewById(R.id.rednumber_item_tv);
			
			holder.timeText = (TextView) convertView
					.findViewById(R.id.redtime_item_tv);
			holder.moneyText = (TextView) convertView
					.findViewById(R.id.redmoney_item_tv);

			convertView.setTag(holder);
		} else {
			holder = (RedPacketViewHolder) convertView.getTag();
		}

		// 数据绑定
		MyRedPackageBean item = (MyRedPackageBean) fragment.beans.get(position);
		// Every text field is written on each bind, including the fallbacks, so no text from a
		// recycled row's previous item remains.
		if (item.getProjectname() != null) {
			holder.titleText.setText(item.getProjectname());
		} else {
			holder.titleText.setText("项目名称");
		}
		
		if (item.getSerial() != null) {
			holder.numberText.setText("序列号:"+item.getSerial());
		} else {
			holder.numberText.setText("序列号:");
		}
		// ExpiryDate must be a decimal count of milliseconds, or Long.parseLong throws
		// NumberFormatException. A value of 0 leaves only the label.
		if (item.getExpiryDate() != null) {
			holder.timeText.setText("有效期:"+fragment.formatTime(Long.parseLong(item.getExpiryDate())));
		} else {
			holder.timeText.setText("有效期:");
		}
		
		if (item.getRedPacketMoney() != null) {
			holder.moneyText.setText(item.getRedPacketMoney());
		} else {
			holder.moneyText.setText("");
		}

		convertView.setOnClickListener(new RedPacketItemClickListener(this)); // 设置点击事件

		return convertView;
	}

}
