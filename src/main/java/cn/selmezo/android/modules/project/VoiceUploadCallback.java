/*
 * Callback that starts a thread running VoiceUploadTask once an admin and channel id are found,
 * passing along the content and duration it holds.
 */
package cn.selmezo.android.modules.project;

import cn.selmezo.android.modules.project.util.AdminCallback;

class VoiceUploadCallback implements AdminCallback {

	final TongBaoAppActivity activity;
	private final String content;
	private final float duration;

	VoiceUploadCallback(TongBaoAppActivity activity, final String content,
			final float duration) {
		this.activity = activity;
		this.content = content;
		this.duration = duration;
	}

	@Override
	public void onAdminFound(String admin, String channelId) {
		// The arguments fill the task's content, fileName and channelId slots with channelId,
		// admin and content, in that order.
		new Thread(new VoiceUploadTask(this, channelId, admin, content,
				duration)).start();
	}
}
