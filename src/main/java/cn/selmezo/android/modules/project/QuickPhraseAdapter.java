package cn.selmezo.android.modules.project;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.selmezo.android.R;

/**
 * The canned phrases; a tap puts one in the box and sends it.
 */
class QuickPhraseAdapter extends BaseAdapter {

	final TongBaoActivity activity;
	private final String[] phrases;

	QuickPhraseAdapter(TongBaoActivity activity, String[] phrases) {
		this.activity = activity;
		this.phrases = phrases;
	}

	@Override
	public int getCount() {
		return phrases.length;
	}

	@Override
	public Object getItem(int position) {
		return phrases[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_quick_phrase, parent, false);
		}
		TextView text = (TextView) convertView.findViewById(R.id.quick_phrase_tv);
		text.setText(phrases[position]);
		convertView.setOnClickListener(new QuickPhraseClickListener(activity, phrases[position]));
		return convertView;
	}
}
