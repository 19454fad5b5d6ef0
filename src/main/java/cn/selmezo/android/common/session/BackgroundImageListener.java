/*
 * Second stage of the two-image load that SelectorImageListener starts. When the regular image
 * arrives, it completes the shared StateListDrawable and sets it as the container's background.
 * The parent already added the selected and pressed states, and a StateListDrawable picks the
 * first entry that matches, so those take priority over the enabled and default states added here.
 */
package cn.selmezo.android.common.session;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class BackgroundImageListener extends SimpleImageLoadingListener {
    
    final SelectorImageListener parent;
    private final StateListDrawable d;
    private final ImageView container;
    private final int errorPlaceholer;
    
    BackgroundImageListener(SelectorImageListener parent,
                                StateListDrawable d,
                                ImageView container,
                                int errorPlaceholer) {
        this.parent = parent;
        this.d = d;
        this.container = container;
        this.errorPlaceholer = errorPlaceholer;
    }
    
    @Override 
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        BitmapDrawable bd = new BitmapDrawable(bitmap);
        d.addState(new int[]{android.R.attr.state_enabled}, bd);
        // The empty state set matches any view state, so it acts as the fallback and has to stay
        // last.
        d.addState(new int[]{}, bd);
        container.setBackground(d);
        super.onLoadingComplete(imageUri, view, bitmap);
    }
    
    @Override 
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // On failure the placeholder replaces the whole background, so the pressed image loaded
        // earlier is not shown either.
        container.setBackgroundResource(errorPlaceholer);
        super.onLoadingFailed(imageUri, view, failReason);
    }
}
