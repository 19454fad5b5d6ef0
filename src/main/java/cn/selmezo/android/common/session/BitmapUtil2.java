/*
 * Bitmap helpers. They choose an inSampleSize from image bounds, decode a resource downsampled to
 * about 144×144 pixels of area, scale to a width with an optional height crop, encode PNG bytes,
 * and load a two-state selector background. displayImage starts a chain of listeners:
 * SelectorImageListener puts the hover image into the pressed and selected states, then
 * BackgroundImageListener loads the regular image and sets the finished drawable on the container.
 */
package cn.selmezo.android.common.session;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;

public class BitmapUtil2 {
    
    /**
     * maxWidth is passed on as minSideLength and maxPixels as maxNumOfPixels, and -1 means no
     * limit for either.
     */
    public static int calculateSampleSize(
            BitmapFactory.Options options, 
            int maxWidth, int maxPixels) {      
        
        int initialSize = computeRawSampleSize(options, maxWidth, maxPixels);
        int roundedSize;
        // Up to 8 the raw size rounds up to a power of two (3 becomes 4, 5 becomes 8); above 8 it
        // rounds up to a multiple of 8 (12 becomes 16).
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }
    
    private static int computeRawSampleSize(BitmapFactory.Options options, 
            int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        // lowerBound is the smallest factor that brings the pixel count under the limit. A
        // 1000×800 image with a 144*144 limit gives ceil(sqrt(800000/20736)) = ceil(6.21) = 7.
        int lowerBound = (maxNumOfPixels == -1) ? 1 :
                (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        // upperBound is the largest factor that keeps both sides at least minSideLength; with no
        // side limit it is 128.
        int upperBound = (minSideLength == -1) ? 128 :
                (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));
        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }
        // With a side limit upperBound is returned, with only a pixel limit lowerBound, and with
        // neither, 1.
        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }
    
    public static Bitmap decodeSampledResource(Context context, int resid) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the dimensions into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resid, options);
        // No side limit and a 144*144 pixel budget: the raw size 7 for a 1000×800 resource rounds
        // to 8, which decodes to about 125×100.
        int sampleSize = calculateSampleSize(options, -1, 144*144);
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = null;
        try {
            // An OutOfMemoryError while decoding is swallowed, and the method then returns null.
            bitmap = BitmapFactory.decodeResource(context.getResources(), resid, options);
        } catch (OutOfMemoryError e) { 
        }
        return bitmap;
    }
    
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height, boolean adjustIfOverHeight) {
        int originWidth = bitmap.getWidth();
        int originHeight = bitmap.getHeight();
        // Height follows the aspect ratio for the target width, using integer division: 400×300 at
        // width 200 gives 150.
        int desiredHeight = (originHeight * width) / originWidth; 
        Matrix matrix = new Matrix();
        matrix.postScale(((float)width) / originWidth, ((float)desiredHeight) / originHeight);
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, originWidth, originHeight, matrix, true);
        
        if (adjustIfOverHeight) {
            // If asked, the result is cropped from the top to at most the given height; a shorter
            // desiredHeight keeps the image whole.
            int targetHeight = Math.min(desiredHeight, height);
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, width, targetHeight);
        }
        return scaledBitmap;
    }
    
    public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean recycled) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The bitmap is encoded before the optional recycle, and after recycling the caller must
        // not draw it.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos); 
        if (recycled) {
            bitmap.recycle();
        }
        byte[] bytes = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }
    
    @SuppressLint("NewApi")
    public static void displayImage(Context context, ImageView container, String regularUrl, String hoverUrl, int errorPlaceholer) {
        // Both listeners fill this same drawable: first the pressed and selected states, then
        // enabled and default.
        StateListDrawable d = new StateListDrawable();        
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                                    .cacheInMemory(true)
                                    .cacheOnDisk(true)
                                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                                    .build();
        // Only the hover image is requested here. The regular image is requested only after the
        // hover image loads, so if the hover load fails the regular image is never fetched.
        ImageLoader.getInstance().loadImage(hoverUrl, options, new SelectorImageListener(d, regularUrl, options, container, errorPlaceholer));
    }
}
