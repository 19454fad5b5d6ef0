/*
 * A list adapter that always shows exactly one row holding a caller-chosen image and text, for use
 * as a placeholder. Each bind sets a PlaceholderClickListener on the row. That listener reads the
 * adapter's callback at click time, so a later setListener call still takes effect.
 */
package cn.selmezo.android.common.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selmezo.android.R;

public class PlaceholderAdapter extends BaseAdapter {
	private Context context;

	private int imageResId = 0;
	private String text = "";

	PlaceholderCallback listener;

	/**
	 * 设置适配器内显示资源的展示图片和文字
	 * 
	 * @param imageResId
	 *            图片资源id
	 * @param text
	 *            文字内容
	 * @param listener
	 *            点击回调
	 */
	public PlaceholderAdapter(Context context, int imageResId, String text, PlaceholderCallback listener) {
		this.context = context;
		setImageResId(imageResId);
		setText(text);
		setListener(listener);
		// A null callback is replaced with one that does nothing.
		if (listener == null) {
			setListener(new PlaceholderNoopCallback(this));
		}
	}

	public void setImageResId(int imageResId) {
		this.imageResId = imageResId;
	}

	public void setListener(PlaceholderCallback listener) {
		this.listener = listener;
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	public int getCount() {
		// The count is fixed at one, whatever the image or text.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PlaceholderHolder holder;
		if (convertView == null) {
			holder = new PlaceholderHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.view_placeholder, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.placeholder_iv);
			holder.textView = (TextView) convertView.findViewById(R.id.placeholder_tv);
			convertView.setTag(holder);
		} else {
			holder = (PlaceholderHolder) convertView.getTag();
		}
		// Image and text are applied again on every bind. The setters do not notify the list, so
		// their changes show only after the next redraw.
		holder.imageView.setImageResource(imageResId);
		holder.textView.setText(text);
		convertView.setOnClickListener(new PlaceholderClickListener(this));
		return convertView;
	}
	
}
