/*
 * Closes the dropdown popup when its background is touched, and resets dropdownOpen and the arrow
 * so the next dropdown click reopens it.
 */
package cn.selmezo.android.modules.user.upload;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import cn.selmezo.android.R;

class PopupDismissTouchListener implements View.OnTouchListener {

    final UploadProjectFragment owner;


    PopupDismissTouchListener(UploadProjectFragment owner) {

        this.owner = owner;
    }

    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {

        if (owner.popup != null && owner.popup.isShowing()) {

            owner.popup.dismiss();
            owner.dropdownOpen = false;
            owner.xialaIv.setBackgroundResource(R.drawable.xiala2);
        }

        // Returning false leaves the touch unconsumed, so other handlers still receive it.
        return false;
    }
}
