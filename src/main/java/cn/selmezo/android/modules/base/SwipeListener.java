/*
 * Callback for GestureActivity's swipe-back detector, which passes -1 when the pointer moved down
 * and 1 when it moved up.
 */
package cn.selmezo.android.modules.base;

public interface SwipeListener {
    void onSwipe(int direction);
}
