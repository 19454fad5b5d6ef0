/*
 * First stage of BitmapUtil2.displayImage. It takes the hover image and adds it to the shared
 * StateListDrawable for the selected and pressed states. It then requests the regular image with
 * the same options and hands the drawable to BackgroundImageListener to finish. If the hover image
 * fails, the container gets the error placeholder and the regular image is never requested.
 */
package cn.selmezo.android.common.session;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class SelectorImageListener extends SimpleImageLoadingListener {
    
    private final StateListDrawable d;
    private final String regularUrl;
    private final DisplayImageOptions options;
    private final ImageView container;
    private final int errorPlaceholer;
    
    SelectorImageListener(StateListDrawable d, String regularUrl, DisplayImageOptions options, ImageView container, int errorPlaceholer) {
        this.d = d;
        this.regularUrl = regularUrl;
        this.options = options;
        this.container = container;
        this.errorPlaceholer = errorPlaceholer;
    }
    
    @Override 
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        BitmapDrawable bd = new BitmapDrawable(bitmap);
        // These states are added before the enabled and default ones, so a pressed or selected
        // view shows this image.
        d.addState(new int[]{android.R.attr.state_selected}, bd);
        d.addState(new int[]{android.R.attr.state_pressed}, bd);
        // The next listener gets this instance as its parent plus the same drawable and
        // placeholder, so both stages fill one shared drawable and fall back the same way.
        ImageLoader.getInstance().loadImage(regularUrl, options, new BackgroundImageListener(this, d, container, errorPlaceholer));
        super.onLoadingComplete(imageUri, view, bitmap);
    }
    
    @Override 
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        container.setBackgroundResource(errorPlaceholer);
        super.onLoadingFailed(imageUri, view, failReason);
    }
}
