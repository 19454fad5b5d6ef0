/*
 * Receives image-loader callbacks for one ImageView and acts only on success. The loaded bitmap
 * goes through BitmapUtils.cropBitmapToScreenWithMargin with the fragment's context and resources,
 * and the result is shown in the view. Start, failure and cancel callbacks do nothing, so on
 * failure the view keeps its previous image.
 */
package cn.selmezo.android.modules.home;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.selmezo.android.modules.user.utils.BitmapUtils;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class BlurImageLoadingListener implements ImageLoadingListener {
    final HomeFragment fragment;
    private final ImageView imageView;

    BlurImageLoadingListener(HomeFragment fragment, ImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String arg0, View arg1) {

    }

    @Override
    public void onLoadingFailed(String arg0, View arg1,
            FailReason arg2) {

    }

    @Override
    public void onLoadingCancelled(String arg0, View arg1) {

    }

    @Override
    public void onLoadingComplete(String arg0, View arg1,
            Bitmap arg2) {

        imageView.setImageBitmap(BitmapUtils
                .cropBitmapToScreenWithMargin(
                        fragment.getContextSafe(), fragment.getResources(), arg2));
    }
}
