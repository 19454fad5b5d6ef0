/*
 * Produces bitmaps whose aspect ratio matches the screen. decodeSampledResource shrinks a resource
 * by the power-of-two sample from calculateInSampleSize, then a crop trims the relatively longer
 * side to the screen's width-to-height ratio. The centred crops take equal amounts off both ends,
 * the top-left one keeps the origin, and the margin one aims at a shorter target height. Whenever
 * a crop happens the source bitmap is recycled, so callers must use only the returned object; on
 * equal ratios the source itself comes back.
 */
package cn.selmezo.android.modules.user.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.selmezo.android.common.session.DisplayUtil;

public class BitmapUtils {
    public static Bitmap cropResourceToScreen(Context context, Resources resources, int id) {
        float screenWidth = DisplayUtil.getScreenWidth(context);
        float screenHeight = DisplayUtil.getScreenHeight(context);
        Bitmap bitmap = decodeSampledResource(context.getResources(), id, (int) screenWidth, (int) screenHeight);
        float bmWidth = bitmap.getWidth();
        float bmHeight = bitmap.getHeight();

        // Screen relatively wider than the bitmap, so full width is kept and height is cut. E.g.
        // screen 1080x1920 (0.5625) and bitmap 500x1000 (0.5): height becomes 500*1920/1080 ≈
        // 888.9 and top = (1000-888.9)/2 ≈ 55.6, so after int truncation 888 rows from y=55 are
        // kept.
        if (screenWidth / screenHeight > bmWidth / bmHeight) {
            bmHeight = bmWidth * screenHeight / screenWidth;
            float top = (bitmap.getHeight() - bmHeight) / 2;
            Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, 0, (int) top, (int) bmWidth, (int) bmHeight);
            bitmap.recycle();
            return croppedBitmap;
        } else if (screenWidth / screenHeight < bmWidth / bmHeight) {
            bmWidth = bmHeight * screenWidth / screenHeight;
            float left = (bitmap.getWidth() - bmWidth) / 2;
            Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, (int) left, 0, (int) bmWidth, (int) bmHeight);
            bitmap.recycle();
            return croppedBitmap;
        }

        return bitmap;
    }

    public static Bitmap cropResourceToScreenTopLeft(Context context, Resources resources, int id) {
        float screenWidth = DisplayUtil.getScreenWidth(context);
        float screenHeight = DisplayUtil.getScreenHeight(context);
        Bitmap bitmap = decodeSampledResource(context.getResources(), id, (int) screenWidth, (int) screenHeight);
        float bmWidth = bitmap.getWidth();
        float bmHeight = bitmap.getHeight();

        if (screenWidth / screenHeight > bmWidth / bmHeight) {
            bmHeight = bmWidth * screenHeight / screenWidth;
            float top = (bitmap.getHeight() - bmHeight) / 2;
            // Same kept size as the centred crop, but the region starts at 0,0, so the whole cut
            // falls on the bottom edge here and on the right edge in the branch below.
            Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) bmWidth, (int) bmHeight);
            bitmap.recycle();
            return croppedBitmap;
        } else if (screenWidth / screenHeight < bmWidth / bmHeight) {
            bmWidth = bmHeight * screenWidth / screenHeight;
            float left = (bitmap.getWidth() - bmWidth) / 2;
            Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) bmWidth, (int) bmHeight);
            bitmap.recycle();
            return croppedBitmap;
        }

        return bitmap;
    }

    /**
     * Takes an already decoded bitmap; the argument is recycled whenever the ratios differ, so it
     * must not be drawn once a different object is returned.
     */
    public static Bitmap cropBitmapToScreen(Context context, Bitmap bitmap) {
        float screenWidth = DisplayUtil.getScreenWidth(context);
        float screenHeight = DisplayUtil.getScreenHeight(context);
        float bmWidth = bitmap.getWidth();
        float bmHeight = bitmap.getHeight();

        if (screenWidth / screenHeight > bmWidth / bmHeight) {
            bmHeight = bmWidth * screenHeight / screenWidth;
            float top = (bitmap.getHeight() - bmHeight) / 2;
            Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, 0, (int) top, (int) bmWidth, (int) bmHeight);
            bitmap.recycle();
            return croppedBitmap;
        } else if (screenWidth / screenHeight < bmWidth / bmHeight) {
            bmWidth = bmHeight * screenWidth / screenHeight;
            float left = (bitmap.getWidth() - bmWidth) / 2;
            Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, (int) left, 0, (int) bmWidth, (int) bmHeight);
            bitmap.recycle();
            return croppedBitmap;
        }

        return bitmap;
    }

    public static Bitmap cropBitmapToScreenWithMargin(Context context, Resources resources, Bitmap bitmap) {
        float screenWidth = DisplayUtil.getScreenWidth(context);
        // The target height is the screen height minus the pixels DisplayUtil.dip2px gives for
        // 168, so the ratio aimed at is the screen width over that reduced height.
        float screenHeight = DisplayUtil.getScreenHeight(context) - DisplayUtil.dip2px(context, 168f);
        float bmWidth = bitmap.getWidth();
        float bmHeight = bitmap.getHeight();

        if (screenWidth / screenHeight > bmWidth / bmHeight) {
            bmHeight = bmWidth * screenHeight / screenWidth;
            float top = (bitmap.getHeight() - bmHeight) / 2;
            Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, 0, (int) top, (int) bmWidth, (int) bmHeight);
            bitmap.recycle();

            bitmap = croppedBitmap;
        } else if (screenWidth / screenHeight < bmWidth / bmHeight) {
            bmWidth = bmHeight * screenWidth / screenHeight;
            float left = (bitmap.getWidth() - bmWidth) / 2;
            Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, (int) left, 0, (int) bmWidth, (int) bmHeight);
            bitmap.recycle();

            bitmap = croppedBitmap;
        }

        return bitmap;
    }

    /**
     * The sample size is a power of 2.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Example: 4000 wide by 6000 high with max 1080x1920 gives halves 2000 and 3000; at 1 both
        // exceed their limits, so it doubles to 2; at 2, 1500 is not above 1920, so 2 is returned
        // and decoding yields about 2000x3000. Images within both limits keep 1.
        if (height > maxHeight || width > maxWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) > maxHeight && (halfWidth / inSampleSize) > maxWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public static Bitmap decodeSampledResource(Resources resources, int id, int maxWidth, int maxHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel and has no alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // This first pass fills outWidth and outHeight without allocating pixels, which
        // calculateInSampleSize needs before the real decode below.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, id, options);

        options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeResource(resources, id, options);
    }
}
