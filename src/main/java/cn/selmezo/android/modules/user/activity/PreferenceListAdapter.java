/*
 * List adapter that shows PreferenceSettingActivity.listItems as preferencelist_item rows. It
 * reads the activity's list on every call and keeps no copy of it. Each row shows its bean's title
 * and is given a PreferenceItemClickListener bound to that bean.
 */
package cn.selmezo.android.modules.user.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.entity.PreferenceBean;

class PreferenceListAdapter extends BaseAdapter {

	final PreferenceSettingActivity activity;

	PreferenceListAdapter(PreferenceSettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.listItems.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.listItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A row is inflated only when no recycled view is offered; its TextView is cached in a
		// ViewHolder set as the tag, so reused rows skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = LayoutInflater.from(activity).inflate(R.layout.preferencelist_item, null);
			holder.label = (TextView) convertView.findViewById(R.id.freferencelist_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PreferenceBean bean = (PreferenceBean) activity.listItems.get(position);
		holder.label.setText(bean.getTitle());
		// The listener is replaced on every bind because a recycled row may now show a different
		// bean.
		convertView.setOnClickListener(new PreferenceItemClickListener(this,bean));
		return convertView;
	}
}
