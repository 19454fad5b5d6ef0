/*
 * On any playback error, resets the shared AudioPlayer.player and reports the error as unhandled.
 */
package cn.selmezo.android.modules.project.widget;

import android.media.MediaPlayer;

class MediaPlayerErrorListener implements MediaPlayer.OnErrorListener {

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		AudioPlayer.player.reset();
		return false;
	}
}
