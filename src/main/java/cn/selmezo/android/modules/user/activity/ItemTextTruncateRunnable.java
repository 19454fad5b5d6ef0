/*
 * Runs after a consultation row has been laid out and decides whether its text needs the expand
 * control.
 */
package cn.selmezo.android.modules.user.activity;

import android.text.TextUtils;
import android.view.View;

import cn.selmezo.android.R;

class ItemTextTruncateRunnable implements Runnable
{
	final MyConsultAdapter adapter;
	private final ConsultViewHolder holder;
	
	ItemTextTruncateRunnable(MyConsultAdapter adapter, ConsultViewHolder holder) 
	{
		this.adapter = adapter;
		this.holder = holder;
	}
	
	@Override
	public void run() 
	{
		// The line count is only meaningful after layout, which is why the adapter posts this
		// runnable to the text view. A five-line text is clamped to three lines with an ellipsis
		// and the button is shown; three lines or fewer hide the button.
		if (holder.consultTv.getLineCount() > 3) 
		{
			holder.consultTv.setEllipsize(TextUtils.TruncateAt.END);
			holder.consultTv.setMaxLines(3);
			holder.readMoreIcon.setImageResource(R.drawable.wdp_zk_q);
			holder.readMoreTv.setText("展开");
			holder.readMoreTv.setTextColor(adapter.activity.getResources().getColor(R.color.zz_4_11_16));
			holder.showAllBtn.setVisibility(View.VISIBLE);
		} 
		else 
			holder.showAllBtn.setVisibility(View.GONE);
	}
}
