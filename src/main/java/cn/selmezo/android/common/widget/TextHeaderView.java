/*
 * Header that inflates a text layout into itself and lets callers show or hide the inner container
 * and set its text. Both inner views are looked up once at construction, so the layout must
 * contain both ids.
 */
package cn.selmezo.android.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.selmezo.android.R;

public class TextHeaderView extends RelativeLayout {

	private View rootView;
	private LinearLayout containerLayout;
	private TextView contentText;

	public TextHeaderView(Context context) {
		super(context);
		init();
	}

	private void init() {
		inflateViews();
	}

	private void inflateViews() {

		// With a non-null root, inflate attaches the layout to this view and returns that root, so
		// rootView is this view.
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_textheader, this);
		containerLayout = (LinearLayout) rootView.findViewById(R.id.textheader_container_ll);
		contentText = (TextView) rootView.findViewById(R.id.textheader_content_tv);
	}

	public void hide() {
		// Only the inner container is hidden; the visibility of this view itself is unchanged.
		containerLayout.setVisibility(View.GONE);
	}

	public void show() {
		containerLayout.setVisibility(View.VISIBLE);
	}

	public void setText(String text) {
		contentText.setText(text);
	}

}
