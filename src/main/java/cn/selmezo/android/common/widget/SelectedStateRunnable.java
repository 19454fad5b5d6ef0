package cn.selmezo.android.common.widget;

/**
 * A Runnable that sets the selected state of the layout's children.
 */
class SelectedStateRunnable implements Runnable {

	final PressedLayout layout;
	private final boolean selected;

	SelectedStateRunnable(PressedLayout layout, boolean selected) {
		this.layout = layout;
		this.selected = selected;
	}

	@Override
	public void run() {
		for (int i = 0; i < layout.getChildCount(); i++) {
			layout.getChildAt(i).setSelected(selected);
		}
	}
};
