/*
 * Redraws the view's text with one bitmap per GIF entry, set as an ImageSpan over that entry's
 * start to end range, and moves each entry to its next frame. It returns at once on null or empty
 * text. It reposts itself on the view's handler when at least one entry it processed has more than
 * one frame.
 */
package cn.selmezo.android.modules.project.widget;

import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

public class GifAnimationTask implements Runnable {

	final GifTextView view;
	public GifAnimationTask(GifTextView gifTextView) {
		this.view = gifTextView;
	}

	@Override
	public void run() {
		if(view.text==null || view.text.equals(""))return;
			SpannableString ss = new SpannableString(view.text+"");		
			GifFrameData gifFrameData=null;
			int gifAnimationcount=0;
			for (int i=0;i<view.frames.size();i++) {
				gifFrameData=(GifFrameData) view.frames.get(i);
				if(gifFrameData.frames.size()>1){
					gifAnimationcount++;
				}
				Bitmap b = (Bitmap) gifFrameData.frames
						.get(gifFrameData.currentFrame);
				// The index wraps to 0; with frameCount 3, index 2 becomes 0.
				int frameNumber = (gifFrameData.currentFrame + 1) % gifFrameData.frameCount;
				gifFrameData.currentFrame = frameNumber;

				Bitmap emotionBitmap =null;
				if(gifAnimationcount ==0){					
					emotionBitmap = Bitmap.createScaledBitmap(b, 50, 50, true);
				}else{
					emotionBitmap = Bitmap.createScaledBitmap(b, 50, 50, true);
				}
				ImageSpan span = new ImageSpan(view.getContext(),
						emotionBitmap);				
				// An entry whose end lies past the text stops the loop, so neither it nor any
				// later entry gets a span.
				if(gifFrameData.end>ss.length()){
					break;
				}
				ss.setSpan(span, gifFrameData.start, gifFrameData.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			view.setText(ss);
			if(gifAnimationcount!=0){
				// The delay comes from the last entry the loop visited, not from each animated
				// entry.
				view.handler.postDelayed(this, gifFrameData.delay);
			}
		
	}

}
