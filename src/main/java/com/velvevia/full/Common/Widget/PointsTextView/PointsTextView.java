/*
 * TextView that draws a rectangular border over its text with a stroke paint whose color and width
 * callers set; a width of zero or less draws no border.
 */
package com.velvevia.full.Common.Widget.PointsTextView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 积分表单元格：带描边的TextView
 */
public class PointsTextView extends TextView {
    private Paint strokePaint = new Paint();
    private int strokeWidth;

    public PointsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    public void setStrokeWidth(int strokeWidth) {
        // The int is kept for the onDraw check and inset.
        this.strokeWidth = strokeWidth;
        strokePaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (strokeWidth > 0) {
            // Strokes are centered on the path, so insetting by half keeps the whole line inside
            // the view; a width of 4 draws from 2 to getWidth()-2.
            float half = strokeWidth / 2f;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, strokePaint);
        }
    }
}
