package cn.selmezo.android.modules.project;

/**
 * A finished recording is sent as a voice message.
 */
class AudioFinishListener implements cn.selmezo.android.modules.project.widget.AudioFinishListener {

	final TongBaoActivity activity;

	AudioFinishListener(TongBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRecordFinished(float time, String filePath) {
		activity.sendVoiceMessage(time, filePath);
	}
}
