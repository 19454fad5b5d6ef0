package cn.selmezo.android.modules.project;

import android.view.View;

import cn.selmezo.android.modules.project.entity.ProjectBestAsk;

class AskShareClickListener implements View.OnClickListener {

	final ProjectAskActivity activity;
	private final ProjectBestAsk ask;

	AskShareClickListener(ProjectAskActivity activity, ProjectBestAsk ask) {
		this.activity = activity;
		this.ask = ask;
	}

	@Override
	public void onClick(View v) {
		activity.share(ask.getAsk() + " " + (ask.getAnswer() == null ? "" : ask.getAnswer()));
	}
}
