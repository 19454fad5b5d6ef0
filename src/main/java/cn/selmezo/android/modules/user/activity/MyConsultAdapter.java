/*
 * Binds the activity's consultation list to rows that show time, project, category, location,
 * investment and the consultation text. Row views are cached in a ConsultViewHolder kept as the
 * view's tag. After setting the text, it posts an ItemTextTruncateRunnable so the three-line clamp
 * is decided once the row knows its line count. It also attaches an ItemExpandClickListener to the
 * expand button and a ConsultItemClickListener to the whole row.
 */
package cn.selmezo.android.modules.user.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.entity.MyConsultBean;
import cn.selmezo.android.modules.user.utils.DateUtils;

class MyConsultAdapter extends BaseAdapter
{
	final MyConsultActivity activity;
	
	MyConsultAdapter(MyConsultActivity activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public int getCount() 
	{
		// Backed by activity.dataList, which MyConsultHandler clears and fills before it notifies
		// the adapter.
		return activity.dataList.size();
	}
	
	@Override
	public Object getItem(int position) 
	{
		return activity.dataList.get(position);
	}
	
	@Override
	public long getItemId(int position) 
	{
		return position;
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ConsultViewHolder holder;
		// With no recycled row, one is inflated and its views are looked up once.
		if (convertView == null) 
		{
			holder = new ConsultViewHolder(this);
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_myconsult, null);
			holder.createTimeTv = (TextView) convertView.findViewById(R.id.item_myconsult_bottom_time_tv);
			holder.projectNameTv = (TextView) convertView.findViewById(R.id.item_myconsult_project_tv);
			holder.consultTv = (TextView) convertView.findViewById(R.id.item_myconsult_consult_tv);
			holder.categoryTv = (TextView) convertView.findViewById(R.id.item_myconsult_project_category_tv);
			holder.locationTv = (TextView) convertView.findViewById(R.id.item_myconsult_project_location_tv);
			holder.investmentTv = (TextView) convertView.findViewById(R.id.item_myconsult_ivestment_tv);
			holder.readMoreIcon = (ImageView) convertView.findViewById(R.id.item_college_read_iv);
			holder.readMoreTv = (TextView) convertView.findViewById(R.id.item_college_read_tv);
			holder.showAllBtn = (RelativeLayout) convertView.findViewById(R.id.item_myconsult_showall_btn);
			convertView.setTag(holder);
		} 
		else 
			holder = (ConsultViewHolder) convertView.getTag();
		
		MyConsultBean bean = (MyConsultBean) activity.dataList.get(position);
		
		long createTime = 0;
		// A null or non-numeric date throws and the exception is swallowed, leaving 0, so "abc"
		// hides the time just as a missing date does.
		try { createTime = Long.valueOf(bean.getCreateDate()); } catch (Exception e) {}
		// Each optional view gets its visibility set in both branches, so a recycled row never
		// keeps the state of the item it showed before.
		if (createTime == 0) 
			holder.createTimeTv.setVisibility(View.GONE);
		else 
		{
			holder.createTimeTv.setVisibility(View.VISIBLE);
			holder.createTimeTv.setText(DateUtils.formatRelativeTime(createTime));
		}
		
		if (!TextUtils.isEmpty(bean.getCity())) 
		{
			holder.locationTv.setVisibility(View.VISIBLE);
			holder.locationTv.setText(bean.getCity());
		} 
		else 
			holder.locationTv.setVisibility(View.GONE);
		
		if (!TextUtils.isEmpty(bean.getProject_category())) 
		{
			holder.categoryTv.setVisibility(View.VISIBLE);
			holder.categoryTv.setText(bean.getProject_category());
		} 
		else 
			holder.categoryTv.setVisibility(View.GONE);
		
		holder.projectNameTv.setText(bean.getProjectname());
		holder.investmentTv.setText(bean.getInvestment_amount());
		
		if (bean.getConsulttext() != null) 
		{
			holder.consultTv.setText(bean.getConsulttext());
			// Posting delays the check until the text view has been laid out with the new text.
			holder.consultTv.post(new ItemTextTruncateRunnable(this, holder));
		} 
		else 
			holder.consultTv.setText("");
		// New listeners on each bind tie the button and the row to this item's holder and bean.
		holder.showAllBtn.setOnClickListener(new ItemExpandClickListener(this, holder));
		
		convertView.setOnClickListener(new ConsultItemClickListener(this, bean));
		return convertView;
	}
}
