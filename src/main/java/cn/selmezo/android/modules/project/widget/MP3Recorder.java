package cn.selmezo.android.modules.project.widget;

import android.os.Handler;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.sound.sampled.AudioFormat;

import de.sciss.jump3r.lowlevel.LameEncoder;

/**
 * 录音并编码为MP3（编码器为LAME的Java移植jump3r）
 */
public class MP3Recorder {
	int sampleRate;
	String filePath;
	Handler handler;
	volatile boolean isRecording = false;
	Thread thread;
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
		isRecording = true;
		thread = new Thread(new Mp3RecordTask(this));
		thread.start();
	}

	/** 停止录音，等录音线程写完文件 */
	public void stop() {
		isRecording = false;
		try {
			if (thread != null) {
				thread.join();
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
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

	private static LameEncoder encoder;

	/** 16位PCM输入，outChannel为1时单声道，码率outBitrate kbps */
	public static void initEncoder(int inSampleRate, int outChannel, int outSampleRate, int outBitrate) {
		encoder = new LameEncoder(new AudioFormat(inSampleRate, 16, outChannel, true, false), outBitrate,
				outChannel == 1 ? LameEncoder.CHANNEL_MODE_MONO : LameEncoder.CHANNEL_MODE_AUTO,
				LameEncoder.QUALITY_MIDDLE, false);
	}

	/** 编码samples个采样（单声道只用左声道），返回写入mp3buf的字节数 */
	public static int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
		byte[] pcm = new byte[samples * 2];
		ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(bufferLeft, 0, samples);
		int written = 0;
		for (int offset = 0; offset < pcm.length; offset += encoder.getPCMBufferSize()) {
			byte[] out = new byte[encoder.getMP3BufferSize()];
			int n = encoder.encodeBuffer(pcm, offset, Math.min(encoder.getPCMBufferSize(), pcm.length - offset), out);
			if (n < 0) {
				return n;
			}
			System.arraycopy(out, 0, mp3buf, written, n);
			written += n;
		}
		return written;
	}

	/** 输出编码器中剩余的数据 */
	public static int flush(byte[] mp3buf) {
		return encoder.encodeFinish(mp3buf);
	}

	public static void close() {
		encoder.close();
	}
}
