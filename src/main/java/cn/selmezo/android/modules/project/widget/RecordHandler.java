/*
 * Runs the button's recording steps on the Looper of the thread that built the button. Start shows
 * the dialog and launches the timer thread, voice changes update the dialog level, and the delayed
 * too-short message deletes the file.
 */
package cn.selmezo.android.modules.project.widget;

import android.os.Handler;
import android.os.Message;

class RecordHandler extends Handler {
    final AudioRecordButton button;

    RecordHandler(AudioRecordButton audioRecordButton) {
        button = audioRecordButton;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case AudioRecordButton.RECORD_START:
            button.dialog.show();
            button.recordingActive = true;
            new Thread(button.timerTask).start();
            break;
        case AudioRecordButton.RECORD_VOICE_CHANGED:
            button.dialog.setVoiceLevel(button.recorder.getVoiceLevel());
            break;
        case AudioRecordButton.RECORD_ULTRASHORT:
            button.deleteFile();
            break;
        }
    }
}
