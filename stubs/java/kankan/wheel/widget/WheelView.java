// Replacement for the android-wheel WheelView: a vertical wheel of adapter items with a current item, cyclic mode,
// change listeners (fired with old/new index whenever the current item changes) and a plain drawing of the visible items.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private boolean isCyclic;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private Drawable centerDrawable;
    private int[] shadowColors = {0xFF111111, 0x00AAAAAA, 0x00AAAAAA};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastTouchY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) return;
        int count = viewAdapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (!isCyclic) return;
            index = ((index % count) + count) % count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void setWheelBackground(int resource) {
        setBackgroundResource(resource);
    }

    public void setWheelForeground(int resource) {
        centerDrawable = getResources().getDrawable(resource);
        invalidate();
    }

    public void setShadowColor(int start, int middle, int end) {
        shadowColors = new int[]{start, middle, end};
        invalidate();
    }

    private int getItemHeight() {
        return getHeight() > 0 ? getHeight() / VISIBLE_ITEMS : (int) (paint.getTextSize() * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (paint.getTextSize() * 2) * VISIBLE_ITEMS;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the text from getItemText is drawn for each visible item, black at the centre and
        // grey around it, whereas android-wheel lays out the item views its adapter builds.
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        int centerTop = (getHeight() - itemHeight) / 2;
        if (viewAdapter != null && viewAdapter.getItemsCount() > 0) {
            int count = viewAdapter.getItemsCount();
            for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
                int index = currentItem + i;
                if (isCyclic) index = ((index % count) + count) % count;
                if (index < 0 || index >= count) continue;
                CharSequence text = viewAdapter.getItemText(index);
                if (text == null) continue;
                paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
                float baseline = centerTop + i * itemHeight + (itemHeight - paint.ascent() - paint.descent()) / 2;
                canvas.drawText(text.toString(), getWidth() / 2f, baseline, paint);
            }
        }
        if (centerDrawable != null) {
            centerDrawable.setBounds(0, centerTop, getWidth(), centerTop + itemHeight);
            centerDrawable.draw(canvas);
        }
        GradientDrawable top = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, shadowColors);
        top.setBounds(0, 0, getWidth(), centerTop);
        top.draw(canvas);
        GradientDrawable bottom = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, shadowColors);
        bottom.setBounds(0, centerTop + itemHeight, getWidth(), getHeight());
        bottom.draw(canvas);
    }

    /** Dragging by one item height moves the current item by one (up = next). */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Unlike android-wheel, whose scroller animates the wheel and keeps it turning after a
        // fling, a drag here jumps whole items at once and lifting the finger adds nothing; e.g.
        // with 60-pixel items a 130-pixel upward drag gives steps = 2, moves two items forward and
        // keeps the 10 pixels left over for the next move.
        if (!isEnabled() || viewAdapter == null) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int itemHeight = Math.max(1, getItemHeight());
                int steps = (int) ((lastTouchY - event.getY()) / itemHeight);
                if (steps != 0) {
                    int target = currentItem + steps;
                    if (!isCyclic) target = Math.max(0, Math.min(viewAdapter.getItemsCount() - 1, target));
                    setCurrentItem(target);
                    lastTouchY -= steps * itemHeight;
                }
                break;
        }
        return true;
    }
}
