/*
 * Click listener that finishes the activity hosting the given fragment, so a tap on the image
 * closes the viewer.
 */
package cn.selmezo.android.modules.other;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final ImageItemFragment fragment;

    FinishClickListener(ImageItemFragment imageItemFragment)
    {
        this.fragment = imageItemFragment;
    }

	@Override
	public void onClick(View v) {
		fragment.getActivity().finish();
	}
}
