/*
 * Holds a title TextView for a row, together with the MessageAdapter that built it.
 */
package cn.selmezo.android.modules.project.adapter;

import android.widget.TextView;

class DialogHolder {
	TextView title;

	final MessageAdapter dialog;

	DialogHolder(MessageAdapter dialog) {
		this.dialog = dialog;
	}
}
