/*
 * Uploads a voice clip and sends its link as chat. It builds a payload through messageSender,
 * posts it to the audio upload URL, extracts the audio URL from the reply, wraps it with the
 * duration in a voice tag and sends it over XMPP to cpInfoId. Any exception along the way sends
 * what 4352 to messageHandler.
 */
package cn.selmezo.android.modules.project;

import cn.selmezo.android.modules.project.util.UploadUtil;
import cn.selmezo.android.modules.project.util.XmppRegistration;

import java.util.Map;

class VoiceUploadTask implements Runnable {

	final VoiceUploadCallback callback;
	private final String content;
	private final String fileName;
	private final String channelId;
	private final float duration;

	VoiceUploadTask(VoiceUploadCallback callback, final String content,
			final String fileName, final String channelId, final float duration) {
		this.callback = callback;
		this.content = content;
		this.fileName = fileName;
		this.channelId = channelId;
		this.duration = duration;
	}

	@Override
	public void run() {
		try {
			String url = "http://upload.chatservice.example/amfphp/json.php/fmscheck.FmsServerList.uploadChatAudioFile";
			// Only the channelId field is passed through UploadUtil.encode; the content and
			// fileName fields go into the payload as given.
			String params = callback.activity.messageSender
					.buildUploadPayload(content, fileName, "-1",
							UploadUtil.encode(channelId), "", "audio");
			String resp = UploadUtil.upload(url, params);
			String resMessage = callback.activity.messageSender.formatVoiceTag(
					duration, callback.activity.messageSender.parseAudioUrl(resp));
			XmppRegistration.sendChatMessage(
					XmppRegistration.sharedConnection, resMessage, callback.activity.cpInfoId);
		} catch (Exception e) {
			e.printStackTrace();
			callback.activity.messageHandler.sendEmptyMessage(4352);
		}
	}
}
