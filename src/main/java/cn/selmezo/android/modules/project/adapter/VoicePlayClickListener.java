/*
 * Starts playback of one voice message when its bubble is clicked. It swaps the bubble's animation
 * view to an animated drawable and passes a VoiceCompletionListener that restores it afterwards.
 */
package cn.selmezo.android.modules.project.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.modules.project.entity.TongBaoUserBean;
import cn.selmezo.android.modules.project.widget.AudioPlayer;

class VoicePlayClickListener implements View.OnClickListener {
	final ChatAdapter chatAdapter;
	
	private final TongBaoUserBean bean;
	
	VoicePlayClickListener(ChatAdapter chatAdapter,TongBaoUserBean chat) {
		this.chatAdapter = chatAdapter;
		this.bean = chat;
	}
	
	@Override
	public void onClick(View view) {
		// Any previous bubble is reset first, so only one animation runs at a time.
		if(chatAdapter.playingView != null) {
			chatAdapter.playingView.setBackgroundResource(R.drawable.adj);
			chatAdapter.playingView = null;
        }
		chatAdapter.playingView = view.findViewById(R.id.id_recorder_anim);
		chatAdapter.playingView.setBackgroundResource(R.drawable.voice_play);
        // The cast needs voice_play to inflate as an AnimationDrawable.
        AnimationDrawable ainm = (AnimationDrawable)chatAdapter.playingView.getBackground();
        ainm.start();
        // Plays the path of the bean captured at bind time, not of whatever the row shows later.
        AudioPlayer.play(bean.getUserVoicePath(), new VoiceCompletionListener(this));
	}

}
