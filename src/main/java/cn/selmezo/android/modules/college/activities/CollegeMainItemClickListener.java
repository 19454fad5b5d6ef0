/*
 * Maps the tapped category position to a folder id and opens CollegeActivity with it as the
 * secondFolderId extra. The choice is also logged with UserActionTracker. CollegeActivity closes
 * at once on an empty id and parses any other value with Integer.parseInt, so each mapped id must
 * be numeric text.
 */
package cn.selmezo.android.modules.college.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.useraction.UserActionTracker;

class CollegeMainItemClickListener implements OnItemClickListener{
	final CollegeMainActivity activity;
	CollegeMainItemClickListener(CollegeMainActivity activity){
		this.activity =activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String folderId;
		// Positions outside 0 to 10 leave folderId null, and CollegeActivity treats that like an
		// empty id and closes.
		folderId = null;
		switch (position) {
		case 0:
			folderId = "";
			break;
		case 1:
			folderId = "";
			break;
		case 2:
			folderId = "";
			break;
		case 3:
			folderId = "";
			break;
		case 4:
			folderId = "";
			break;
		case 5:
			folderId = "";
			break;
		case 6:
			folderId = "";
			break;
		case 7:
			folderId = "";
			break;
		case 8:
			folderId = "";
			break;
			case 9:
				folderId = "";
				break;
			case 10:
				folderId = "";
				break;
		}
		Intent intent = new Intent(activity, CollegeActivity.class);
		intent.putExtra("secondFolderId", folderId);
		UserActionTracker.track(activity, "", folderId);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
