/*
 * Forwards a tap on an image's toggle to the adapter's OnItemCheckListener, passing the tapped
 * position, the toggle's checked state after the click and the row's choose button.
 */
package cn.selmezo.android.modules.forum.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

class CheckClickListener implements View.OnClickListener {
	
	final SelectImageAdapter adapter;
	Button checkButton;
	
	public CheckClickListener(SelectImageAdapter a, Button checkButton) {
		adapter = a;
		this.checkButton = checkButton;
	}

	@Override
	public void onClick(View v) {
		if (v instanceof ToggleButton) {
			ToggleButton imageView = (ToggleButton) v;

			// The position comes from the tag that getView sets on each bind, so it stays correct
			// for recycled rows.
			int position = (Integer) imageView.getTag();
			// The tap is dropped if no listener is set or the position lies past the end of the
			// list.
			if (adapter.imageItems != null && adapter.checkListener != null
					&& position < adapter.imageItems.size()) {
				adapter.checkListener.onItemChecked(imageView, position, imageView.isChecked(), checkButton);
			}
		}
	}
}
