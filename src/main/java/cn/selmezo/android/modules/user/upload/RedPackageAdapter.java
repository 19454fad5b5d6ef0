/*
 * Lists the user's red packets from MyRedPackageFragment.items as selectable rows showing name,
 * serial, expiry and amount, with one row marked as selected. The selection lives in the
 * fragment's pageOffset. Each bind compares pageOffset with the row position, records a match in
 * selectedIndex, and hands both values to RedPackageClickListener, which moves the selection and
 * rebinds the list.
 */
package cn.selmezo.android.modules.user.upload;

import android.annotation.SuppressLint;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.entity.MyRedPackageBean;

class RedPackageAdapter extends BaseAdapter {
	final MyRedPackageFragment fragment;
	@SuppressWarnings("deprecation")
	public RedPackageAdapter(MyRedPackageFragment fragment) {
		this.fragment = fragment;
		DisplayMetrics dm = new DisplayMetrics();
		@SuppressWarnings("static-access")
		Display currDisplay = fragment.activity.getWindowManager()
				.getDefaultDisplay();
		currDisplay.getMetrics(dm);
	}

	@Override
	public int getCount() {
		return fragment.items.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "InflateParams", "CommitTransaction" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		RedPackageViewHolder holder = null;
		// Read once per bind so that the row and its click listener see the same selection.
		int current = fragment.pageOffset;
		if (convertView == null) {
			holder = new RedPackageViewHolder(this);
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(
					R.layout.user_myredpackage_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.redname_item_tv);
			holder.numberView = (TextView) convertView.findViewById(R.id.rednumber_item_tv);
			holder.timeView = (TextView) convertView.findViewById(R.id.redtime_item_tv);
			holder.moneyView = (TextView) convertView.findViewById(R.id.redmoney_item_tv);
			holder.iconView = (ImageView) convertView.findViewById(R.id.g_iv);
			convertView.setTag(holder);
		} else {
			holder = (RedPackageViewHolder) convertView.getTag();
		}
		MyRedPackageBean bean = (MyRedPackageBean) fragment.items.get(position);
		
		// Missing fields fall back to fixed text: the name gets a stock label, the serial and
		// expiry show only their prefixes, and the amount is left empty.
		if (bean.getProjectname() != null) {
			holder.nameView.setText(bean.getProjectname());
		} else {
			holder.nameView.setText("项目名称");
		}
		if (bean.getSerial() != null) {
			holder.numberView.setText("序列号:" + bean.getSerial());
		} else {
			holder.numberView.setText("序列号:");
		}
		// expiryDate is parsed as epoch milliseconds; Long.parseLong throws NumberFormatException
		// if the string is not a number. The parsed value is then formatted by the fragment's
		// formatTime.
		if (bean.getExpiryDate() != null) {
			holder.timeView.setText("有效期:"
					+ fragment.formatTime(Long.parseLong(bean.getExpiryDate())));
		} else {
			holder.timeView.setText("有效期:");
		}
		if (bean.getRedPacketMoney() != null) {
			holder.moneyView.setText(bean.getRedPacketMoney());
		} else {
			holder.moneyView.setText("");
		}
		// Example: with pageOffset 2, row 2 gets the red icon and sets selectedIndex to 2, and
		// every other row gets the plain icon. The else branch is needed to clear a stale red icon
		// from a recycled view.
		if (current == position) {
			fragment.selectedIndex = position;
			holder.iconView.setBackgroundResource(R.drawable.righth_red);
		} else {
			holder.iconView.setBackgroundResource(R.drawable.righth);
		}
		// Passes current so the listener can tell whether the tapped row is already selected.
		convertView.setOnClickListener(new RedPackageClickListener(this, current, position));
		return convertView;
	}

	

}
