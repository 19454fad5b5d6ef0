/*
 * On its own thread, adds 0.1 s to recordTime every 100 ms while recordingActive holds, and posts
 * a voice-level update each tick; holding for 1.2 s gives about 12 ticks.
 */
package cn.selmezo.android.modules.project.widget;

class RecordTimerRunnable implements Runnable {
    final AudioRecordButton button;

    RecordTimerRunnable(AudioRecordButton audioRecordButton) {
        button = audioRecordButton;
    }

    @Override
    public void run() {
        while (button.recordingActive) {
            try {
                Thread.sleep(100);
                button.recordTime += 0.1f;

                button.handler.sendEmptyMessage(AudioRecordButton.RECORD_VOICE_CHANGED);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
