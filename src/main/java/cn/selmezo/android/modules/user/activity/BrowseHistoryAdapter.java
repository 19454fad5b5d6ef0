/*
 * Lists the activity's browse history as rows of project title and price. Each row's views are
 * looked up once, kept in a TextPairHolder stored as the view's tag, and reused when the list
 * recycles the row. Each bind also attaches a BrowseHistoryItemClickListener for that row's bean.
 */
package cn.selmezo.android.modules.user.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.user.entity.ProjectBrowseHistoryBean;

class BrowseHistoryAdapter extends BaseAdapter
{
	final MyHistoryActivity activity;
	
	BrowseHistoryAdapter(MyHistoryActivity activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public int getCount() 
	{
		// Count and items come straight from activity.historyList, so the adapter must be notified
		// whenever that list changes.
		return activity.historyList.size();
	}
	
	@Override
	public Object getItem(int position) 
	{
		return activity.historyList.get(position);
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
		TextPairHolder holder;
		// A null convertView means there is no row to recycle, so one is inflated and its two text
		// views are cached in the holder.
		if (convertView == null) 
		{
			holder = new TextPairHolder(this);
			convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.browse_record_item, null);
			holder.firstTextView = (TextView) convertView.findViewById(R.id.record_project_title);
			holder.secondTextView = (TextView) convertView.findViewById(R.id.record_project_price);
			convertView.setTag(holder);
		} 
		else 
			holder = (TextPairHolder) convertView.getTag();
		
		ProjectBrowseHistoryBean bean = (ProjectBrowseHistoryBean) activity.historyList.get(position);
		// Prefixes the yen sign, so an amount of 50 shows as "¥50".
		holder.secondTextView.setText((new StringBuilder(String.valueOf('\u00A5'))).append(bean.getInvestment_amount()).toString());
		holder.firstTextView.setText(bean.getProjectname());
		
		// A new listener on each bind keeps a recycled row from opening the bean it showed before.
		convertView.setOnClickListener(new BrowseHistoryItemClickListener(this, bean));
		return convertView;
	}
}
