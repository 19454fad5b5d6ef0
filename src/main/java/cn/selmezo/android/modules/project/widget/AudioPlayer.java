package cn.selmezo.android.modules.project.widget;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * 语音播放：共用一个MediaPlayer，新的播放会替换正在播放的
 */
public class AudioPlayer {
	public static MediaPlayer player;

	public static void play(String path, MediaPlayer.OnCompletionListener listener) {
		if (player == null) {
			player = new MediaPlayer();
			player.setOnErrorListener(new MediaPlayerErrorListener());
		} else {
			player.reset();
		}
		try {
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.setOnCompletionListener(listener);
			player.setDataSource(path);
			player.prepare();
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
