/*
 * On a long press, picks a new file in the voice directory, points the recorder at it, flags
 * recordStarted and starts recording.
 */
package cn.selmezo.android.modules.project.widget;

import android.view.View;

class RecordLongClickListener implements View.OnLongClickListener {
    final AudioRecordButton button;
    
    private final String directory;

    RecordLongClickListener(AudioRecordButton audioRecordButton, String location) {
        button = audioRecordButton;
        directory = location;
    }

    @Override
    public boolean onLongClick(View v) {
        button.filePath = directory + button.generateFileName();

        button.recorder.setFilePath(button.filePath);
        button.recordStarted = true;
        button.recorder.start();
        // Returning false leaves the long press unhandled by this listener.
        return false;
    }
}
