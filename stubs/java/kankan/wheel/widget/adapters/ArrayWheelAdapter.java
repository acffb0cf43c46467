// Replacement for the android-wheel array adapter: one wheel item per array element, shown as its toString().
package kankan.wheel.widget.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
    private T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= items.length) return null;
        T item = items[index];
        return item == null ? "" : item.toString();
    }
}
