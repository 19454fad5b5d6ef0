package cn.selmezo.android.modules.project.imagepreview;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.selmezo.android.modules.other.ImageItemFragment;

/**
 * One picture (as ImageItemFragment shows it) with its caption along the bottom.
 */
public class ImagePageFragment extends ImageItemFragment {

	private String imageDescription;
	TextView descriptionView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View imageView = super.onCreateView(inflater, container, savedInstanceState);
		FrameLayout page = new FrameLayout(inflater.getContext());
		page.addView(imageView);
		descriptionView = new TextView(inflater.getContext());
		descriptionView.setTextColor(Color.WHITE);
		descriptionView.setBackgroundColor(0x99000000);
		descriptionView.setPadding(20, 10, 20, 10);
		descriptionView.setText(imageDescription);
		page.addView(descriptionView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		return page;
	}

	public void setImageDescription(String imageDescription) {
		this.imageDescription = imageDescription;
	}
}
