/*
 * Toggles one consultation row between its three-line clamped text and the full text, and switches
 * the icon, label and label color to match.
 */
package cn.selmezo.android.modules.user.activity;

import android.text.TextUtils;
import android.view.View;

import cn.selmezo.android.R;

class ItemExpandClickListener implements View.OnClickListener
{
	final MyConsultAdapter adapter;
	private final ConsultViewHolder holder;
	
	ItemExpandClickListener(MyConsultAdapter adapter, ConsultViewHolder holder) 
	{
		this.adapter = adapter;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View arg0) 
	{
		// the row is shown collapsed while its text is ellipsized
		if (holder.consultTv.getEllipsize() != null) 
		{
			// The shared activity flag is set to false and then passed to setSingleLine, so the
			// text may wrap over many lines.
			adapter.activity.expanded = false;
			holder.consultTv.setEllipsize(null);
			holder.consultTv.setSingleLine(adapter.activity.expanded);
			holder.readMoreIcon.setImageResource(R.drawable.wdp_zk_h);
			holder.readMoreTv.setText("收起");
			holder.readMoreTv.setTextColor(adapter.activity.getResources().getColor(R.color.zz_light_blue));
		} 
		else 
		{
			adapter.activity.expanded = true;
			holder.consultTv.setEllipsize(TextUtils.TruncateAt.END);
			// Applies the same clamp that ItemTextTruncateRunnable applies when the row is first
			// bound.
			holder.consultTv.setMaxLines(3);
			holder.readMoreIcon.setImageResource(R.drawable.wdp_zk_q);
			holder.readMoreTv.setText("展开");
			holder.readMoreTv.setTextColor(adapter.activity.getResources().getColor(R.color.zz_4_11_16));
		}
	}
}
