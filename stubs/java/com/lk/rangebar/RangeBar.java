// Replacement for the lk range bar: ticks tickStart..tickEnd step tickInterval (layout attrs app:tickStart/tickEnd/tickInterval,
// default 0..5600 step 100), a left and a right thumb on tick indices, the listener told of every change; pin value = tick value.
package com.lk.rangebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.velvevia.full.R;

public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue);
    }

    private int tickStart = 0;
    private int tickEnd = 5600;
    private int tickInterval = 100;
    private int leftIndex;
    private int rightIndex;
    private OnRangeBarChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private boolean draggingLeft;

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeBar);
            tickStart = a.getInt(R.styleable.RangeBar_tickStart, tickStart);
            tickEnd = a.getInt(R.styleable.RangeBar_tickEnd, tickEnd);
            tickInterval = a.getInt(R.styleable.RangeBar_tickInterval, tickInterval);
            a.recycle();
        }
        leftIndex = 0;
        rightIndex = getTickCount() - 1;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    private int getTickCount() {
        return (tickEnd - tickStart) / tickInterval + 1;
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    /** Moves both thumbs (indices into the ticks, left <= right); the listener hears of it. */
    public void setThumbIndices(int leftThumbIndex, int rightThumbIndex) {
        if (leftThumbIndex < 0 || rightThumbIndex >= getTickCount() || leftThumbIndex > rightThumbIndex) return;
        leftIndex = leftThumbIndex;
        rightIndex = rightThumbIndex;
        if (listener != null) {
            listener.onRangeChangeListener(this, leftIndex, rightIndex, getLeftPinValue(), getRightPinValue());
        }
        invalidate();
    }

    public String getLeftPinValue() {
        return String.valueOf(tickStart + leftIndex * tickInterval);
    }

    public String getRightPinValue() {
        return String.valueOf(tickStart + rightIndex * tickInterval);
    }

    private float padding() {
        return 16 * density;
    }

    private float xOf(int index) {
        int count = getTickCount();
        return padding() + (getWidth() - 2 * padding()) * (count > 1 ? index / (float) (count - 1) : 0);
    }

    private int indexAt(float x) {
        int count = getTickCount();
        float ratio = (x - padding()) / Math.max(1, getWidth() - 2 * padding());
        return Math.max(0, Math.min(count - 1, Math.round(ratio * (count - 1))));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (56 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() * 2 / 3f;
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(xOf(0), y, xOf(getTickCount() - 1), y, paint);
        paint.setColor(isEnabled() ? 0xFF0095FF : Color.GRAY);
        canvas.drawLine(xOf(leftIndex), y, xOf(rightIndex), y, paint);
        canvas.drawCircle(xOf(leftIndex), y, 8 * density, paint);
        canvas.drawCircle(xOf(rightIndex), y, 8 * density, paint);
        canvas.drawText(getLeftPinValue(), xOf(leftIndex), y - 14 * density, paint);
        canvas.drawText(getRightPinValue(), xOf(rightIndex), y - 14 * density, paint);
    }

    /** The thumb nearest the touch follows it from tick to tick. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        int index = indexAt(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = Math.abs(index - leftIndex) < Math.abs(index - rightIndex)
                        || (index < leftIndex) || (index == leftIndex && index != rightIndex);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (draggingLeft && index != leftIndex && index <= rightIndex) {
                    setThumbIndices(index, rightIndex);
                } else if (!draggingLeft && index != rightIndex && index >= leftIndex) {
                    setThumbIndices(leftIndex, index);
                }
                break;
        }
        return true;
    }
}
