/*
 * Draws a one-pixel outline around a TextView's bounds, gray unless changed through setPaintColor,
 * on top of the normal text drawing.
 */
package cn.selmezo.android.modules.recommend.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

public class BorderedTextView extends TextView{
	
	private Paint paint = null;
	
	private int paintcolor = Color.GRAY;
	
	public BorderedTextView(Context context) {
		super(context);
	}
	
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		// The text is drawn first so that the border lines land on top of it.
		super.onDraw(canvas);
		
		paint = new Paint();
		paint.setColor(paintcolor);
		// The edges use width-1 and height-1 because coordinates start at 0. For a 100-pixel-wide
		// view, the right line sits at x=99, inside the view.
		canvas.drawLine(0, 0, getWidth() - 1, 0, paint);
		canvas.drawLine(0, 0, 0, getHeight() - 1, paint);
		canvas.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1, paint);
		canvas.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight() - 1, paint);
	}
	
	/**
	 * Only stores the color; the new color shows on the next onDraw, which this method does not
	 * request.
	 */
	public void setPaintColor(int paintcolor) {
		this.paintcolor = paintcolor;
	}

}
