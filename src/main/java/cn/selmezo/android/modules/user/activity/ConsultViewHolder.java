/*
 * Holds one consultation row's views, filled once in MyConsultAdapter.getView and kept as the
 * row's tag; the truncate runnable and the expand listener change the same views through it.
 */
package cn.selmezo.android.modules.user.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ConsultViewHolder 
{
	final MyConsultAdapter adapter;
	
	ConsultViewHolder(MyConsultAdapter adapter) 
	{
		this.adapter = adapter;
	}
	
	TextView createTimeTv;
	TextView projectNameTv;
	TextView consultTv;
	TextView categoryTv;
	TextView locationTv;
	TextView investmentTv;
	ImageView readMoreIcon;
	TextView readMoreTv;
	RelativeLayout showAllBtn;
}
