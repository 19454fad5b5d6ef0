/*
 * Press-and-hold button that records voice to an MP3 file and reports it unless the user cancels.
 * A long press names a new file and starts MP3Recorder. The recorder's start callback posts
 * RECORD_START, so RecordHandler shows the dialog, sets recordingActive and starts
 * RecordTimerRunnable, which counts recordTime and posts voice-level updates. Touch moves switch
 * between recording and want-to-cancel, and release keeps the file, discards it, or rejects it as
 * too short. The button, handler, timer and long-click listener share its package-visible fields.
 */
package cn.selmezo.android.modules.project.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import cn.selmezo.android.R;
import cn.selmezo.android.config.AppConfig;
import cn.selmezo.android.modules.project.util.ChatFileUtil;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class AudioRecordButton extends Button implements RecordListener{
    
    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_WANT_TO_CANCEL = 3;
    
    static final int RECORD_START = 272;
    static final int RECORD_VOICE_CHANGED = 273;
    static final int RECORD_ULTRASHORT = 274;
    
    boolean recordStarted;
    boolean recordingActive = false;

    private int state = STATE_NORMAL;

    
    float recordTime = 0;
    
    Runnable timerTask = new RecordTimerRunnable(this);
    
	Handler handler = new RecordHandler(this);

    VoiceDialogManager dialog = new VoiceDialogManager(getContext());
    
    /**
     * Does nothing when the state is unchanged, so repeated move events do not re-show the dialog.
     */
    private void setState(int stateDefault) {
        if (state != stateDefault) {
            state = stateDefault;
            switch (state) {
            case STATE_NORMAL:
                setBackgroundResource(R.drawable.button_recordnormal);
                setText(R.string.normal);
                break;
            case STATE_RECORDING:
                setBackgroundResource(R.drawable.button_recording);
                setText(R.string.recording);
                // On ACTION_DOWN the recorder has not started yet, so only the button's look
                // changes.
                if (recordingActive) {
                    dialog.showRecording();
                }
                break;
            case STATE_WANT_TO_CANCEL:
                setBackgroundResource(R.drawable.button_recording);
                setText(R.string.want_to_cancle);
                dialog.showCancel();
                break;
            }
        }
    }

    
    private boolean isOutOfBounds(int x, int y) {
        // Leaving sideways cancels at once, but there is 50 px of slack above and below: with a
        // height of 100, y = -60 counts as outside and y = 140 as inside.
        return x < 0 || x > getWidth() || y < -50 || y > getHeight() + 50;
    }

    private void resetRecording() {
        // Clearing recordingActive also ends the timer thread's loop.
        recordingActive = false;
        recorder.stop();
        setState(STATE_NORMAL);
        recordStarted = false;
        recordTime = 0;
    }

    final String generateFileName() {
        // A random UUID name gives each recording a separate file in voice_data.
        return UUID.randomUUID().toString() + ".mp3";
    }
    
    
    final void deleteFile() {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    public AudioRecordButton(Context context) {
        this(context, null);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        final String voiceDataDir = AppConfig.localCachePath + "/voice_data/";
        
        try {
            // keeps the IOException handler legal for the compiler
            if (false) {
                throw (IOException) null;
            }
            ChatFileUtil.createDir(voiceDataDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        recorder = new MP3Recorder(8000);
        recorder.setOnAudioStageListener(this);
        
        // The directory path ends with a slash so generated names are appended directly.
        setOnLongClickListener(new RecordLongClickListener(this, voiceDataDir));
    }
    
    MP3Recorder recorder;
    String filePath;
    @Override
    public void onRecordStart() {
        handler.sendEmptyMessage(RECORD_START);
    }

    @Override
    public boolean onPreDraw() {
        return false;
    }

    /**
     * Only one listener is held; setting another replaces it.
     */
    private AudioFinishListener finishListener;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            setState(STATE_RECORDING);
            break;
        case MotionEvent.ACTION_MOVE:
            if (recordingActive) {
                if (isOutOfBounds(x, y)) {
                    setState(STATE_WANT_TO_CANCEL);
                } else {
                    setState(STATE_RECORDING);
                }
            }
            break;
        case MotionEvent.ACTION_UP:

            // No long press happened, so nothing was recorded and there is no file to handle.
            if (!recordStarted) {
                resetRecording();
                return super.onTouchEvent(event);
            }
            // Releasing after 0.5 s leaves recordTime at 0.5, under 0.6, so the too-short dialog
            // shows and RECORD_ULTRASHORT deletes the file 1300 ms later.
            if (!recordingActive || recordTime < 0.6f) {
                dialog.showTooShort();
                recorder.stop();
                handler.sendEmptyMessageDelayed(RECORD_ULTRASHORT, 1300);
            } else if (state == STATE_RECORDING) {
                dialog.dismiss();
                recorder.stop();

                if (finishListener != null) {
                    finishListener.onRecordFinished(recordTime, filePath);
                }
            } else if (state == STATE_WANT_TO_CANCEL) {
                recorder.stop();
                deleteFile();
                dialog.dismiss();

            }
            resetRecording();
            break;
        case MotionEvent.ACTION_CANCEL:
            // A cancelled gesture throws away any file already being written.
            if (recordStarted) {
                recorder.stop();
                deleteFile();
                dialog.dismiss();
            }
            resetRecording();
            break;
        }
        return super.onTouchEvent(event);
    }

    public void setAudioFinishRecorderListener(AudioFinishListener listener) {
        finishListener = listener;
    }
    
}
