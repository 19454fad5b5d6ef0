/*
 * Opens ProjectSortListActivity for a tapped second-level item after hiding the soft keyboard. The
 * extras carry "sub_type_id" from the bean, or, when that is empty, "type_id" taken from the
 * selected first-level entry after its ';'. They also carry "title" and "from", and each branch
 * logs a tracking action first.
 */
package cn.selmezo.android.modules.project;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.project.entity.MoreSecondBean;
import cn.selmezo.android.modules.useraction.UserActionTracker;

class SecondMenuClickListener implements View.OnClickListener {

	final SecondMenuAdapter adapter;
	private final MoreSecondBean bean;

	SecondMenuClickListener(SecondMenuAdapter adapter,
			MoreSecondBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {

		InputMethodManager imm = (InputMethodManager) adapter.activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Any view attached to the activity's window supplies the token hideSoftInputFromWindow
		// needs; firstList is used for that.
		imm.hideSoftInputFromWindow(adapter.activity.firstList.getWindowToken(),
				0);

		Intent intent = new Intent(adapter.activity, ProjectSortListActivity.class);
		Bundle bundle = new Bundle();
		// With selected entry "A;7": sub type "31" sends sub_type_id 31 and tracks "7;31", while
		// an empty sub type sends type_id 7 and tracks "7;-1".
		if (!TextUtils.isEmpty(bean.getSubTypeId())) {
			bundle.putString("sub_type_id", bean.getSubTypeId());
			// The selected firstNames entry must contain ';', or split(";")[1] throws
			// ArrayIndexOutOfBoundsException.
			UserActionTracker.trackAction(adapter.activity.getApplicationContext(), "",
					new StringBuilder().append(((String) adapter.activity.firstNames
							.get(adapter.activity.selectedIndex)).split(";")[1])
					.append(";").append(bean.getSubTypeId()).toString());
		} else {
			bundle.putString("type_id",
					((String) adapter.activity.firstNames.get(adapter.activity.selectedIndex)).split(";")[1]);
			UserActionTracker.trackAction(adapter.activity.getApplicationContext(), "",
					new StringBuilder().append(((String) adapter.activity.firstNames
							.get(adapter.activity.selectedIndex)).split(";")[1])
					.append(";-1").toString());
		}
		bundle.putString("title", bean.getSecondClassificatioName());
		// Encodes the first-level index; selectedIndex 3 gives "2_3".
		bundle.putString("from", "2_" + adapter.activity.selectedIndex);
		intent.putExtras(bundle);

		adapter.activity.startActivity(intent);
		adapter.activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}
}
