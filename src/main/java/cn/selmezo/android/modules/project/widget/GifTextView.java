/*
 * EditText that finds face codes in its text, decodes each matching GIF resource into frames and
 * animates them through a GifAnimationTask posted on a caller's Handler. setGifText must run
 * first: it creates the frame list that parseText and addGif fill.
 */
package cn.selmezo.android.modules.project.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.EditText;

import cn.selmezo.android.modules.project.util.FaceData;
import cn.selmezo.android.modules.project.util.GifDecoder;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GifTextView extends EditText {
	ArrayList frames = null;
	Handler handler;
	String text;

	@SuppressLint("NewApi")
	public GifTextView(Context context) {
		super(context);
		this.setFocusableInTouchMode(false);
	}

	@SuppressLint("NewApi")
	public GifTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setFocusableInTouchMode(false);
	}

	@SuppressLint("NewApi")
	public GifTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setFocusableInTouchMode(false);
	}

	private void addGif(int resId, int start, int end) {
		GifDecoder d = new GifDecoder();
		d.read(getContext().getResources().openRawResource(resId));
		GifFrameData gfd = new GifFrameData(this);
		gfd.currentFrame = 0;
		gfd.frameCount = d.getFrameCount();
		gfd.start = start;
		gfd.end = end;
		gfd.frames.add(d.getFirstFrame());
		// Starts at 1 because getFirstFrame already supplied frame 0; a 5-frame GIF adds that
		// frame plus four nextFrame calls.
		for (int i = 1; i < d.getFrameCount(); i++) {
			gfd.frames.add(d.nextFrame());
		}

		gfd.delay = d.getDelay();
		frames.add(gfd);
	}

	private void parseText(String texts) {
		text = texts;
		// Matches "[:" plus two or three characters and "]", such as "[:ab]" or "[:abc]"; codes
		// not in FaceData.gifFaceInfo are skipped.
		Pattern p = Pattern.compile("\\[:..\\]|\\[:...\\]");
		Matcher m = p.matcher(texts);

		while (m.find()) {
			String t = m.group();
			Integer i = (Integer) FaceData.gifFaceInfo.get(t);
			if(i!=null){
			// start and end are character offsets of the code within the text.
			addGif(i, m.start(), m.end());}
		}
	}

	GifAnimationTask animationTask;

	public void setGifText(Handler handler, String str) {
		// 行被复用时先停掉上一段文字的动画
		if (this.handler != null) {
			this.handler.removeCallbacks(animationTask);
		}
		this.handler = handler;
		// A fresh list drops the previous text's GIFs before parsing.
		frames = new ArrayList();

		parseText(str);

		animationTask = new GifAnimationTask(this);
		handler.post(animationTask);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops reposting the animation once the view leaves the window.
		if (handler != null) {
			handler.removeCallbacks(animationTask);
		}
	}



}
