// Replacement for the android-wheel change listener: told the old and new current item of a WheelView.
package kankan.wheel.widget;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
