package cn.selmezo.android.modules.project;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.project.entity.ProjectBestAsk;

/**
 * The best answers first (marked), then the other questions; each row's share icon shares the
 * question and its answer.
 */
public class BestAskAdapter extends BaseAdapter {

	final ProjectAskActivity activity;

	BestAskAdapter(ProjectAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.bestAsks.size() + activity.asks.size();
	}

	@Override
	public ProjectBestAsk getItem(int position) {
		int best = activity.bestAsks.size();
		return position < best ? activity.bestAsks.get(position) : activity.asks.get(position - best);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_project_ask, parent, false);
		}
		ProjectBestAsk ask = getItem(position);
		((TextView) convertView.findViewById(R.id.ask_question_tv)).setText("问：" + ask.getAsk());
		((TextView) convertView.findViewById(R.id.ask_answer_tv)).setText("答：" + (ask.getAnswer() == null ? "" : ask.getAnswer()));
		convertView.findViewById(R.id.ask_best_tv).setVisibility(position < activity.bestAsks.size() ? View.VISIBLE : View.GONE);
		convertView.findViewById(R.id.ask_share_iv).setOnClickListener(new AskShareClickListener(activity, ask));
		return convertView;
	}
}
