/*
 * Contract for a touch gesture detector that takes motion events and reports gestures to a
 * registered listener.
 */
package com.velvevia.full.Common.Widget.Photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    void setOnGestureListener(OnGestureListener listener);
}
