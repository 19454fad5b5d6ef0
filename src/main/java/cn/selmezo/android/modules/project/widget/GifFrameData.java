/*
 * Holds one GIF's frame bitmaps, its frame delay, the current frame index and the text range it
 * covers.
 */
package cn.selmezo.android.modules.project.widget;

import java.util.ArrayList;

class GifFrameData {
	final GifTextView view;
	ArrayList frames;
	int delay;
	int currentFrame;
	int frameCount;
	int end;
	int start;

	public GifFrameData(GifTextView view) {
		this.view = view;
		frames = new ArrayList();
		delay = 0;
		currentFrame = 0;
		frameCount = 0;
		end = 0;
		start = 0;
	}
}
