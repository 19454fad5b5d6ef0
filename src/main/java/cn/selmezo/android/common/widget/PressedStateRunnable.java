package cn.selmezo.android.common.widget;

/**
 * A Runnable that sets the pressed state of the layout's children.
 */
class PressedStateRunnable implements Runnable {

	final PressedLayout layout;
	private final boolean pressed;

	PressedStateRunnable(PressedLayout layout, boolean pressed) {
		this.layout = layout;
		this.pressed = pressed;
	}

	@Override
	public void run() {
		for (int i = 0; i < layout.getChildCount(); i++) {
			layout.getChildAt(i).setPressed(pressed);
		}
	}
};
