package cn.selmezo.android.modules.project;

import cn.selmezo.android.modules.project.util.InfoCallback;

/**
 * Once the contact is confirmed, the recording goes out as an audio tag.
 */
class VoiceInfoCallback implements InfoCallback {

	final TongBaoActivity activity;
	private final String url;
	private final float duration;

	VoiceInfoCallback(TongBaoActivity activity, String url, float duration) {
		this.activity = activity;
		this.url = url;
		this.duration = duration;
	}

	@Override
	public void onInfo(String info) {
		new Thread(new SendMessageRunnable(activity, activity.chatDataUtil.buildAudioTag(duration, url))).start();
	}
}
