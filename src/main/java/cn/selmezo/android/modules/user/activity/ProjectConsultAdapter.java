package cn.selmezo.android.modules.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.entity.MyConsultBean;
import cn.selmezo.android.modules.user.utils.DateUtils;
import cn.selmezo.android.modules.user.utils.ToastUtil;

/** 项目收到的留言：留言人、电话、留言内容、时间；点击条目拨打留言人电话 */
public class ProjectConsultAdapter extends BaseAdapter implements View.OnClickListener {
	final ProjectConsultActivity activity;

	ProjectConsultAdapter(ProjectConsultActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.consultList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.consultList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_myconsult, null);
		MyConsultBean bean = (MyConsultBean) activity.consultList.get(position);
		long createTime = 0;
		try { createTime = Long.valueOf(bean.getCreateDate()); } catch (Exception e) {}
		((TextView) convertView.findViewById(R.id.item_myconsult_bottom_time_tv))
				.setText(createTime == 0 ? "" : DateUtils.formatRelativeTime(createTime));
		((TextView) convertView.findViewById(R.id.item_myconsult_project_tv)).setText(bean.getProjectname());
		((TextView) convertView.findViewById(R.id.item_myconsult_consult_tv)).setText(bean.getConsulttext());
		((TextView) convertView.findViewById(R.id.item_myconsult_project_category_tv)).setText(bean.getUname());
		((TextView) convertView.findViewById(R.id.item_myconsult_project_location_tv)).setText(bean.getUtel());
		((TextView) convertView.findViewById(R.id.item_myconsult_ivestment_tv)).setText(bean.getInvestment_amount());
		convertView.findViewById(R.id.item_myconsult_showall_btn).setVisibility(View.GONE);
		convertView.setTag(bean.getUtel());
		convertView.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		String tel = (String) v.getTag();
		if (TextUtils.isEmpty(tel))
			return;
		if (activity.isSimReady()) {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		} else {
			ToastUtil.showMessage(activity, "请检查您的sim卡");
		}
	}
}
