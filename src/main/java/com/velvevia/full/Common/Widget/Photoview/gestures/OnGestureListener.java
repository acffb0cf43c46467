/*
 * Callbacks a detector uses to report drags, flings with their velocities, and scaling about a
 * focus point.
 */
package com.velvevia.full.Common.Widget.Photoview.gestures;

public interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
