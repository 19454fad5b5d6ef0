/*
 * An image view built on CacheImageView that draws the loaded bitmap as a circle inside two
 * concentric border rings. Border thicknesses and colors come from XML attributes or the setters.
 * onDraw ignores ImageView's normal drawing: it takes the current BitmapDrawable, draws the inner
 * and outer ring strokes, then crops and scales the bitmap into a circle and paints it in the
 * center. init runs from the superclass constructor, so it adjusts the inherited options builder
 * to show a placeholder avatar and to load without delay.
 */
package cn.selmezo.android.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.selmezo.android.R;
import cn.selmezo.android.ResourceIds;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

/**
 * 带边框的圆形图片控件
 */
public class RoundImageView extends CacheImageView{
	/**
	 * Acts as a sentinel in setCustomAttributes: an inside or outside color read as exactly this
	 * value is replaced by borderColor.
	 */
	private final int defaultBorderColor=0xffffff;
	private final int defaultThickness=0;
	private int viewWidth;
	private int viewHeight;
	private int borderThickness=0;
	private int borderInsideThickness=0;
	private int borderOutsideThickness=0;
	private int borderColor=0x000000;
	private int borderInsideColor=0x000000;
	private int borderOutsideColor=0x000000;

	private Context context;
	Bitmap bitmap;
	protected ImageLoader imageLoader2=ImageLoader.getInstance();

	Handler handler;
	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		handler=new RoundImageHandler(this);
		this.context = context;
		setCustomAttributes(attrs);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		handler=new RoundImageHandler(this);
		this.context =context;
		setCustomAttributes(attrs);
	}

	/**
	 * This constructor skips setCustomAttributes, so all thicknesses stay 0 and all colors stay
	 * 0x000000 until a setter is called.
	 */
	public RoundImageView(Context context) {
		super(context);
		handler=new RoundImageHandler(this);
		this.context = context;
	}

	/**
	 * 把图片居中裁成正方形，缩放到边长pixels*2，再绘制成圆形的bitmap
	 */
	private Bitmap createCircleBitmap(Bitmap bitmap,int pixels) {
		// pixels is a radius, so r is the diameter. Example: a 300x200 source is cropped from x=50
		// to 200x200, then scaled to r.
		int r=pixels*2;
		int srcw=bitmap.getWidth();
		int srch=bitmap.getHeight();
		Bitmap bmp=null;
		if(srch>srcw){
			bmp=Bitmap.createBitmap(bitmap,0,(srch-srcw)/2,srcw,srcw);
		}else if(srch<srcw){
			bmp=Bitmap.createBitmap(bitmap,(srcw-srch)/2,0,srch,srch);
		}else{
			bmp=bitmap;
		}
		if(bmp.getWidth()!=r || bmp.getHeight()!=r){
			bmp=Bitmap.createScaledBitmap(bmp, r, r, true);
		}
		Bitmap output = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());

		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
		// The circle is drawn first. With SRC_IN, the bitmap then keeps only the pixels that fall
		// inside that opaque circle; everything outside stays transparent.
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawCircle(bmp.getWidth()/2, bmp.getHeight()/2, bmp.getWidth()/2, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bmp, rect, rect, paint);
		return output;
	}

	private void drawBorderCircle(Canvas canvas,float cx,float cy,float radius,int bordercolor,int thickness) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
		paint.setColor(bordercolor);

		paint.setStyle(Paint.Style.STROKE);
		// A stroke is centered on the radius and extends thickness/2 on each side. onDraw offsets
		// each ring radius by half its thickness for this reason.
		paint.setStrokeWidth(thickness);

		canvas.drawCircle(cx, cy, radius, paint);
	}

	/**
	 * 设置边框
	 */
	private void setCustomAttributes(AttributeSet attrs) {
		// Attribute indexes 0 to 5 are: thickness, inside thickness, outside thickness, color,
		// inside color, outside color. An inside or outside thickness of 0 falls back to the
		// general thickness.
		TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.roundedimageview);
		borderThickness = a.getDimensionPixelSize(0, defaultThickness);
		borderInsideThickness = a.getDimensionPixelSize(1, defaultThickness);
		borderOutsideThickness = a.getDimensionPixelSize(2, defaultThickness);
		if(borderInsideThickness==0)borderInsideThickness=borderThickness;
		if(borderOutsideThickness==0)borderOutsideThickness=borderThickness;

		borderColor = a.getColor(3, defaultBorderColor);
		borderInsideColor = a.getColor(4, defaultBorderColor);
		borderOutsideColor = a.getColor(5, defaultBorderColor);
		if(borderInsideColor==defaultBorderColor)	borderInsideColor = borderColor;
		if(borderOutsideColor==defaultBorderColor)	borderOutsideColor= borderColor;

		a.recycle();
	}

	/**
	 * This runs inside CacheImageView's constructor, before RoundImageView's own fields are
	 * initialized, so it may only touch the fields that super.init() has set.
	 */
	@Override
	protected void init() {
		super.init();

		//设置默认的option用于没图的时候显示
		optionsBuilder.showImageForEmptyUri(R.drawable.grzx_tx_s);
		optionsBuilder.showImageOnFail(R.drawable.grzx_tx_s);
		optionsBuilder.showImageOnLoading(R.drawable.grzx_tx_s);
		optionsBuilder.displayer(new SimpleBitmapDisplayer());
		optionsBuilder.delayBeforeLoading(0);
		options=optionsBuilder.build();

		setScaleType(ImageView.ScaleType.FIT_CENTER);
	}

	/**
	 * Uses a new RoundImageLoadingListener for each call instead of firstListener. The inherited
	 * three-argument displayImage still uses firstListener.
	 */
	@Override
	public void displayImage(String uri){
		imageLoader2.displayImage(uri, this, options,new RoundImageLoadingListener(this));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();

		if (drawable == null) {
			return;
		}

		// With a zero width or height there is nothing to draw. A nine-patch drawable also returns
		// early, without drawing anything.
		if (getWidth() == 0 || getHeight() == 0) {
			return;
		}
		this.measure(0, 0);

		if (drawable.getClass() == NinePatchDrawable.class) {
			return;
		}

		// The size is cached on the first real draw and never refreshed, so later size changes do
		// not move the circle.
		if (viewWidth == 0) {
			viewWidth = getWidth();
		}
		if(viewHeight==0){
			viewHeight=getHeight();
		}
		int images_width = Math.min(viewWidth, viewHeight);
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

		// 图片半径，扣除内外边框的厚度
		int radius = images_width / 2 - borderInsideThickness - borderOutsideThickness;
		float cx=(float) Math.max(viewWidth, images_width)/2;
		float cy=(float) Math.max(viewHeight, images_width)/2;
		//内圈
		float r = borderInsideThickness / 2 + radius;
		drawBorderCircle(canvas,cx ,cy, r, borderInsideColor, borderInsideThickness);
		//外圈
		r = radius  + borderInsideThickness +(borderOutsideThickness / 2);
		drawBorderCircle(canvas, cx,cy, r, borderOutsideColor, borderOutsideThickness);

		bitmap=createCircleBitmap(bitmap,radius);
		// The 80 px circle is drawn at (100-40, 50-40) = (60,10), so it sits just inside the inner
		// ring.
		canvas.drawBitmap(bitmap, viewWidth / 2 - radius,viewHeight / 2 - radius, null);
	}

	/**
	 * Sets all three colors together. Like the other setters, this changes no pixels until the
	 * next onDraw.
	 */
	public void setBorderColor(int color) {
		this.borderColor = color;
		this.borderOutsideColor= color;
		this.borderInsideColor = color;
	}

	public void setBorderInsideColor(int color) {
		this.borderInsideColor = color;
	}

	public void setBorderInsideThickness(int insideThickness) {
		this.borderInsideThickness = insideThickness;
	}

	public void setBorderOutsideColor(int color) {
		this.borderOutsideColor= color;
	}

	public void setBorderOutsideThickness(int outsideThickness) {
		this.borderOutsideThickness = outsideThickness;
	}

	/**
	 * Sets all three thicknesses together, overriding any separate inside or outside values.
	 */
	public void setBorderThickness(int width) {
		this.borderThickness = width;
		this.borderOutsideThickness= width;
		this.borderInsideThickness = width;
	}
}
