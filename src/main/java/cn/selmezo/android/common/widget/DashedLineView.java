/*
 * Draws a dashed line across the view, either vertically down the left edge or horizontally along
 * the top edge. The color and orientation come from XML attributes when the view is constructed.
 * The line geometry is computed in onDraw from the current width or height.
 */
package cn.selmezo.android.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import cn.selmezo.android.ResourceIds;

/**
 * 虚线
 */
public class DashedLineView extends View {
	/**
	 * Opaque black, used when the color attribute is absent.
	 */
	private static final int defaultColor = Color.parseColor("#ff000000");
	private Paint paint = null;
	private Path path = null;
	private PathEffect pathEffect = null;
	private int color;
	/**
	 * 1 means vertical; any other value, including the default 0, means horizontal.
	 */
	private int orientation;

	public DashedLineView(Context context) {
		this(context, null);
	}

	public DashedLineView(Context context, AttributeSet attrs,
	int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setCustomAttributes(attrs);
	}

	public DashedLineView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		setCustomAttributes(attrs);
	}

	/**
	 * Index 0 is the color and 1 the orientation, as positions in ResourceIds.dashedline. Every
	 * constructor reaches this, so paint and path are always set.
	 */
	private void setCustomAttributes(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, ResourceIds.dashedline);

		color = a.getColor(0, defaultColor);
		orientation = a.getInt(1, 0);
		paint = new Paint(); // 虚线
		path = new Path();
		// The paint never sets a stroke width, so it keeps the Paint default of 0, which Android
		// draws as a one-pixel hairline.
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(color);
		paint.setAntiAlias(true);
		a.recycle();
	}

	@SuppressLint("DrawAllocation")
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		path.moveTo(0, 0);
		// A vertical line runs from (0,0) to (0,height) and a horizontal line from (0,0) to
		// (width,0), so the line hugs the left or top edge.
		if (orientation == 1) {
			path.lineTo(0, getHeight());
		}else {
			path.lineTo(getWidth(), 0);
		}
		// Dashes are 5 px on and 5 px off, with a phase offset of 1 px.
		pathEffect = new DashPathEffect(new float[] { 5, 5, 5, 5 }, 1);
		paint.setPathEffect(pathEffect);
		canvas.drawPath(path, paint);
	}
}
