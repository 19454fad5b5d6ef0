/*
 * Holds a red packet row's four text views, so the adapter looks them up only when the row is
 * first inflated.
 */
package cn.selmezo.android.modules.user.upload;

import android.widget.TextView;

//自定义ViewHolder
class RedPacketViewHolder {
	final RedPacketAdapter adapter;

	RedPacketViewHolder(RedPacketAdapter adapter) {
		this.adapter = adapter;
	}

	TextView titleText;		//项目名
	TextView numberText;	//红包编号
	TextView timeText;		//有效期
	TextView moneyText;  	//红包价值
	
}
