/*
 * Shows the voice recording dialog and switches its icon, level image and hint text between
 * recording, cancel and too-short states. show must be called first: it builds a new Dialog and
 * finds its views, and every other method does nothing unless that dialog is showing. dismiss
 * drops the dialog, so the next show builds a fresh one.
 */
package cn.selmezo.android.modules.project.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selmezo.android.R;

public class VoiceDialogManager {
	private Context context;
	private Dialog dialog;
	private ImageView icon;// 图像录制状态的显示
	private ImageView voiceLevelView;// 音量大小的显示
	private TextView hintText;// 提示文本的显示

	public VoiceDialogManager(Context context) {
		this.context = context;
	}

	public void show() {
		dialog = new Dialog(context, R.style.Theme_audioDialog);
		View view = LayoutInflater.from(context).inflate(
				R.layout.voice_dialog_manager, null);
		dialog.setContentView(view);
		icon = (ImageView) dialog.findViewById(R.id.dialog_icon);
		voiceLevelView = (ImageView) dialog.findViewById(R.id.dialog_voice);
		hintText = (TextView) dialog.findViewById(R.id.recorder_dialogtext);
		dialog.show();
	}

	/**
	 * 更新声音大小
	 */
	public void setVoiceLevel(int level) {
		if (dialog != null && dialog.isShowing()) {
			// The drawable is looked up by name, so level 3 loads the drawable named voice3;
			// getIdentifier returns 0 when no drawable has that name.
			int resId = context.getResources().getIdentifier("voice" + level,
					"drawable", context.getPackageName());
			voiceLevelView.setImageResource(resId);
		}
	}

	/**
	 * 显示recorder的dialog
	 */
	public void showRecording() {
		if (dialog != null && dialog.isShowing()) {
			icon.setVisibility(View.VISIBLE);
			voiceLevelView.setVisibility(View.VISIBLE);
			hintText.setVisibility(View.VISIBLE);

			icon.setImageResource(R.drawable.recorder);
			hintText.setText(R.string.shouzhishanghua);
		}
	}

	/**
	 * cancel
	 */
	public void showCancel() {
		if (dialog != null && dialog.isShowing()) {
			icon.setVisibility(View.VISIBLE);
			// The level image is GONE in the cancel and too-short states, and showRecording makes
			// it visible again.
			voiceLevelView.setVisibility(View.GONE);
			hintText.setVisibility(View.VISIBLE);
			icon.setImageResource(R.drawable.cancel);
			hintText.setText(R.string.want_to_cancle);
		}
	}

	/**
	 * 时间太短
	 */
	public void showTooShort() {
		if (dialog != null && dialog.isShowing()) {
			icon.setVisibility(View.VISIBLE);
			voiceLevelView.setVisibility(View.GONE);
			hintText.setVisibility(View.VISIBLE);
			icon.setImageResource(R.drawable.voice_to_short);
			hintText.setText(R.string.tooshort);
		}
	}

	public void dismiss() {
		// A call before show or after dismiss does nothing.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
