/*
 * Callback that Mp3RecordTask fires right after the microphone starts recording.
 */
package cn.selmezo.android.modules.project.widget;

public interface RecordListener {
	public void onRecordStart();
}
