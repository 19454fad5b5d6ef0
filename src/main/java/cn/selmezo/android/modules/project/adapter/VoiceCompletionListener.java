/*
 * When playback ends, puts the static background back on the adapter's current playingView,
 * replacing its animated one.
 */
package cn.selmezo.android.modules.project.adapter;

import android.media.MediaPlayer;

import cn.selmezo.android.R;

class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {
	final VoicePlayClickListener clickListener;

	VoiceCompletionListener(VoicePlayClickListener clickListener) {
		this.clickListener = clickListener;
	}
	@Override
	public void onCompletion(MediaPlayer player) {
		// Reads playingView at completion time, so it resets whichever bubble was clicked last.
		clickListener.chatAdapter.playingView.setBackgroundResource(R.drawable.adj);
	}

}
