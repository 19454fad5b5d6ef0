/*
 * Receives detected gestures: a drag by dx and dy, a scale factor with coordinates fx and fy, and
 * a fling's start point and velocity.
 */
package cn.selmezo.android.modules.forum.zoom;

public interface TouchGestureListener {
    public void onDrag(float dx, float dy);
    public void onScale(float scale, float fx, float fy);
    public void onFling(float startX, float startY, float velocityX, float velocityY);
}
