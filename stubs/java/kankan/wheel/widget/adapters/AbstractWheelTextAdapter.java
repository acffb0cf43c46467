// Replacement for the android-wheel text adapter base: accepts the context and the item layout / text view ids (not kept).
package kankan.wheel.widget.adapters;

import android.content.Context;

public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    protected AbstractWheelTextAdapter(Context context) {
    }

    /**
     * Ignored here; android-wheel inflates this layout for each item.
     */
    public void setItemResource(int itemResourceId) {
    }

    public void setItemTextResource(int itemTextResourceId) {
    }
}
