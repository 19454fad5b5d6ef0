package cn.selmezo.android.modules.project.widget;

import android.os.Handler;

/**
 * 录音并编码为MP3（编码器为LAME的JNI方法）
 */
public class MP3Recorder {
	int sampleRate;
	String filePath;
	Handler handler;
	boolean isRecording = false;
	boolean isPause = false;
	RecordListener mListener;
	int voiceLevel = 1;

	public MP3Recorder(int sampleRate) {
		this.sampleRate = sampleRate;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setOnAudioStageListener(RecordListener listener) {
		this.mListener = listener;
	}

	/** 开始录音（录音线程） */
	public void start() {
		if (isRecording) {
			return;
		}
		new Thread(new Mp3RecordTask(this)).start();
	}

	/** 停止录音，录音线程随之结束 */
	public void stop() {
		isRecording = false;
	}

	/** 音量等级 1~7 */
	public int getVoiceLevel() {
		return voiceLevel;
	}

	/** 由本段PCM的平均能量（分贝）算出音量等级 1~7 */
	int calculateVoiceLevel(int readSize, short[] buffer) {
		if (readSize <= 0) {
			return voiceLevel;
		}
		long sum = 0;
		for (int i = 0; i < readSize; i++) {
			sum += buffer[i] * buffer[i];
		}
		double db = 10 * Math.log10((double) sum / readSize + 1);
		return Math.max(1, Math.min(7, (int) (db * 7 / 90) + 1));
	}

	public static native void initEncoder(int inSampleRate, int outChannel, int outSampleRate, int outBitrate);

	public static native int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf);

	public static native int flush(byte[] mp3buf);

	public static native void close();
}
