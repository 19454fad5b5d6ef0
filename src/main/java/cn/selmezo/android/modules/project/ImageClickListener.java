/*
 * Opens the full-screen image viewer with the whole image list and the position of the tapped
 * thumbnail.
 */
package cn.selmezo.android.modules.project;

import android.content.Intent;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.other.ImageViewActivity;

import java.util.ArrayList;

class ImageClickListener implements View.OnClickListener {
	final ProjectDetailActivity activity;
	/**
	 * Raw list passed unchanged as a string array-list extra, so it must hold only Strings.
	 */
	private final ArrayList images;
	ImageClickListener(ProjectDetailActivity activity, ArrayList images) {
		this.activity = activity;
		this.images = images;
	}
	@Override
	public void onClick(View v) {
		Intent it=new Intent(activity, ImageViewActivity.class);
		it.putStringArrayListExtra("images", images);
		// Each thumbnail needs a tag whose text is an integer: a tag of 2 sends clickedIndex 2. A
		// missing tag or non-numeric text throws on tap.
		it.putExtra("clickedIndex", Integer.parseInt(v.getTag().toString()));
		activity.startActivity(it);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

}
