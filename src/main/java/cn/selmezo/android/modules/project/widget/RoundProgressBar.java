/*
 * Custom view that draws an outer ring, a progress arc over it, a number in the centre and a thin
 * inner ring. Colours, text size, ring width and max come from the RoundProgressBar styled
 * attributes. The defaults are a red ring, green progress and text, text size 15, ring width 5 and
 * max 100. setProgress and setMax are synchronized and call postInvalidate, so progress can be set
 * off the UI thread, and onDraw reads the fields on each draw.
 */
package cn.selmezo.android.modules.project.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import cn.selmezo.android.R;
import cn.selmezo.android.common.session.DisplayUtil;

/**
 * 自定义带进度的圆形
 * 
 */
public class RoundProgressBar extends View {
	private Paint paint;
	private int circleColor; // 圆环的颜色
	private int circleProgressColor; // 圆环进度的颜色
	private int textColor; // 中间的文字颜色
	private float textSize;
	
	/**
	 * 30dp in pixels, computed when the view is built. onDraw uses it to shrink the number's font
	 * while progress is still short of the shown digit.
	 */
	private float textOffset = DisplayUtil.dipToPx(this.getContext(),30);; // 字体大小减量
	private float roundWidth; // 圆环的宽度
	private float max; // 最大进度
	private float progress;
	private boolean showText;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The TypedArray is recycled as soon as every attribute has been read.
	 */
	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
				R.styleable.RoundProgressBar);

		// 获取自定义属性和默认值
		circleColor = mTypedArray.getColor(
				R.styleable.RoundProgressBar_circleColor, Color.RED);
		circleProgressColor = mTypedArray.getColor(
				R.styleable.RoundProgressBar_circleProgressColor, Color.GREEN);
		textColor = mTypedArray.getColor(R.styleable.RoundProgressBar_textColor,
				Color.GREEN);
		textSize = mTypedArray.getDimension(R.styleable.RoundProgressBar_textSize,	15);
		roundWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_roundWidth, 5);
		max = mTypedArray.getFloat(R.styleable.RoundProgressBar_max, 100);
		showText = mTypedArray.getBoolean(R.styleable.RoundProgressBar_showText,true);
		mTypedArray.recycle();
	}

	public int getCricleColor() {
		return circleColor;
	}

	public int getCricleProgressColor() {
		return circleProgressColor;
	}

	public synchronized float getMax() {
		return max;
	}

	/**
	 * 获取进度.需要同步
	 * 
	 * @return
	 */
	public synchronized float getProgress() {
		return progress;
	}

	public float getRoundWidth() {
		return roundWidth;
	}

	public int getTextColor() {
		return textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The centre is taken from the width and used for both x and y, so the drawing assumes a
		// square view. The radius is pulled in by half the stroke so the ring stays inside the
		// bounds: width 200 and roundWidth 10 give centre 100 and radius 95.
		int centre = getWidth() / 2; // 获取圆心的x坐标
		int radius = (int) (centre - roundWidth / 2); // 圆环的半径
		paint.setColor(circleColor); // 设置圆环的颜色
		paint.setStyle(Paint.Style.STROKE); // 设置空心
		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setAntiAlias(true); // 消除锯齿
		canvas.drawCircle(centre, centre, radius, paint); // 画出圆环
		// Shows 0 at progress 0 and 5 at exactly 5; otherwise it shows the whole part plus one. So
		// 2.3 shows 3, and 3.0 shows 4.
		int temp = (int) (progress == 0f 
					? 0 : progress == 5f 
					? 5 : (int) progress + 1) ;	
		paint.setStrokeWidth(0);
		paint.setColor(textColor);
		// The font shrinks by the gap between the shown digit and the real progress. With textSize
		// 60, textOffset 30, progress 2.3 and digit 3, that gives 60 - 0.7 * 30 = 39. When the gap
		// is 0, the full textSize is used.
		float fontTextSize = textSize - ((temp - progress) * (textSize - textOffset));
		paint.setTextSize(fontTextSize);
		paint.setTypeface(Typeface.DEFAULT); // 设置字体
		float textWidth = paint.measureText(temp + "");   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间
		// The text is centred horizontally by its measured width. The baseline sits half the font
		// size below the centre, lifted by 3dp.
		canvas.drawText(temp + "", centre - textWidth / 2, centre +  fontTextSize/2 - DisplayUtil.dipToPx(this.getContext(),3), paint); // 画出进度数字
		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setColor(circleProgressColor); // 设置进度的颜色
		paint.setStrokeCap(Paint.Cap.ROUND); // 把每段进度的边缘改为圆弧

		RectF oval = new RectF(centre - radius, centre - radius, centre
				+ radius, centre + radius); // 用于定义的圆弧的形状和大小的界限
		paint.setStyle(Paint.Style.STROKE);
		// The sweep works out to -360 * progress / max. It is negative, so the arc runs
		// counter-clockwise from the top (270 degrees): max 100 and progress 25 give a sweep of
		// -90.
		canvas.drawArc(oval, 270, 360 *( - (1 - ((max - progress) / max)) ), false,
				paint); // 根据进度画圆弧

		//内圈
		int centre2 = getWidth() / 2; // 获取圆心的x坐标
		// The inner ring has the same colour, a radius 8dp smaller than the outer ring and a 1dp
		// stroke.
		int radius2 = (int) (centre2 - roundWidth / 2 - DisplayUtil.dipToPx(this.getContext(), 8)); // 圆环的半径
		paint.setColor(circleColor); // 设置圆环的颜色
		paint.setStyle(Paint.Style.STROKE); // 设置空心
		paint.setStrokeWidth(DisplayUtil.dipToPx(this.getContext(), 1)); // 设置圆环的宽度
		paint.setAntiAlias(true); // 消除锯齿
		canvas.drawCircle(centre2, centre2, radius2, paint); // 画出圆环
	}

	public void setCricleColor(int cricleColor) {
		this.circleColor = cricleColor;
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.circleProgressColor = cricleProgressColor;
	}

	/**
	 * 设置进度的最大值
	 * 
	 * @param max
	 */
	public synchronized void setMax(float max) {
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}


	/**
	 * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步 刷新界面调用postInvalidate()能在非UI线程刷新
	 * 
	 * @param progress
	 */
	public synchronized void setProgress(float progress) {
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		if (progress > max) {
			progress = max;
		}
		if (progress <= max) {
			this.progress = progress;
			postInvalidate();
		}

	}

	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}
	
}
