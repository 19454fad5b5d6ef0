/*
 * Records microphone audio as 16-bit mono PCM, passes it through MP3Recorder's encoder and writes
 * the output to a file at recorder.filePath. It runs on its own thread and shares state with
 * MP3Recorder: it reads isRecording and isPause on each pass, writes voiceLevel, and posts status
 * codes to recorder.handler. Negative codes report failures. Code 1 follows a successful start, 3
 * and 4 mark entering and leaving pause, and 2 is sent at the end unless setup or start failed.
 * The loop ends when another thread clears isRecording, or on a read, encode or write error.
 */
package cn.selmezo.android.modules.project.widget;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.selmezo.android.modules.project.util.ChatFileUtil;

class Mp3RecordTask implements Runnable {
	
	final MP3Recorder recorder;
	
	Mp3RecordTask(MP3Recorder recorder){
		this.recorder=recorder;
	}
	
	@Override
	public void run() {
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);		
		int minBufferSize = AudioRecord.getMinBufferSize(
				recorder.sampleRate,
				AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT
		);
		
		if(minBufferSize<0){
			if (recorder.handler != null) {
				recorder.handler.sendEmptyMessage(-1);
			}
			return;
		}

		AudioRecord audioRecord = new AudioRecord(
				MediaRecorder.AudioSource.MIC,
				recorder.sampleRate,
				AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT,
				minBufferSize * 2
		);
		
		// 缓冲数据区 
		short[] buffer = new short[recorder.sampleRate * (16 / 8) *1* 5];
		// Sized from the PCM buffer: at 8000 Hz, buffer holds 8000*2*1*5 = 80000 shorts, and this
		// becomes 7200 + 80000*2*1.25 = 207200 bytes.
		byte[] mp3buffer = new byte[(int) (7200 + buffer.length * 2 * 1.25)];

		FileOutputStream os = null;
		try {
			File targetFile= ChatFileUtil.createFile(recorder.filePath);
			os = new FileOutputStream(targetFile);
		} catch (FileNotFoundException e) {
			if (recorder.handler != null) {
				recorder.handler.sendEmptyMessage(-2);
			}
			return;
		} catch (IOException e) {
			e.printStackTrace();
			if (recorder.handler != null) {
				recorder.handler.sendEmptyMessage(-2);
			}
			return;
		}

		MP3Recorder.initEncoder(
				recorder.sampleRate,
				1,
				recorder.sampleRate,
				32
		);

		recorder.isPause=false;
		try {
			try {
				// If startRecording fails, the return still passes through both finally blocks,
				// which stop and release the recorder, close the encoder and clear isRecording;
				// code 2 is not sent.
				audioRecord.startRecording();
				if(recorder.mListener!=null){
					recorder.mListener.onRecordStart();					
				}
			} catch (IllegalStateException e) {
				if (recorder.handler != null) {
					recorder.handler.sendEmptyMessage(-3);
				}
				return;
			}

			try {
				if (recorder.handler != null) {
					recorder.handler.sendEmptyMessage(1);
				}
				
				boolean pausePaint=false;				
				while (recorder.isRecording) {
					// While paused the loop keeps spinning without reading; pausePaint makes codes
					// 3 and 4 go out once per pause change.
					if(recorder.isPause) {
						if(!pausePaint){
							recorder.handler.sendEmptyMessage(3);
							pausePaint=true;
						}
					} else {
						if(pausePaint){
							recorder.handler.sendEmptyMessage(4);
							pausePaint=false;
						}
						int readSize = audioRecord.read(buffer, 0, minBufferSize);
						recorder.voiceLevel=recorder.calculateVoiceLevel(readSize,buffer);
						if (readSize < 0) {
							if (recorder.handler != null) {
								recorder.handler.sendEmptyMessage(-4);
							}
							break;
						} else if (readSize == 0) {
						} else {
							int encResult;
							
							// The same buffer is passed for both channel arguments.
							encResult = MP3Recorder.encode(
									buffer,
									buffer,
									readSize,
									mp3buffer
							);
							if (encResult < 0) {
								if (recorder.handler != null) {
									recorder.handler.sendEmptyMessage(-5);
								}
								break;
							}
							// Only a positive byte count is written; 0 means the encoder produced
							// nothing for this read.
							if (encResult != 0) {
								try {
									os.write(mp3buffer, 0, encResult);
									
								} catch (IOException e) {
									if (recorder.handler != null) {
										recorder.handler.sendEmptyMessage(-6);
									}
									break;
								}
							}
							
						}
					}
				}
				
				// After the loop, whether it ended normally or by break, the encoder is flushed
				// and its remaining bytes are written before the file is closed.
				int flushResult = MP3Recorder.flush(mp3buffer);
				if (flushResult < 0) {
					if (recorder.handler != null) {
						recorder.handler.sendEmptyMessage(-5);
					}
				}
				if (flushResult > 0) {
					try {
						os.write(mp3buffer, 0, flushResult);
					} catch (IOException e) {
						if (recorder.handler != null) {
							recorder.handler.sendEmptyMessage(-6);
						}
					}
				}

				try {
					os.close();
				} catch (IOException e) {
					if (recorder.handler != null) {
						recorder.handler.sendEmptyMessage(-7);
					}
				}
			} finally {
				audioRecord.stop();
				audioRecord.release();
			}
		} finally {
			MP3Recorder.close();
			recorder.isRecording = false;
		}
		if (recorder.handler != null) {
			recorder.handler.sendEmptyMessage(2);
		}		
	}    
}
