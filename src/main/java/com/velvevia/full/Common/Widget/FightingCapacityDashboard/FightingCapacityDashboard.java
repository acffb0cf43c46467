/*
 * Draws a score gauge: nine ring segments, red up to the current score and grey after it, with ten
 * score labels around the ring. setScore stores the score as an angle and asks for a redraw.
 * onMeasure fixes the aspect ratio and derives the stroke, ring bounds, text size and label anchor
 * from the width. onDraw uses all of these, so it needs a measure pass first. Angles run clockwise
 * from the positive x axis, so the ring's gap is at the bottom.
 */
package com.velvevia.full.Common.Widget.FightingCapacityDashboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 战斗力环形仪表盘
 */
public class FightingCapacityDashboard extends View {

    /**
     * View的初始宽度
     */
    private int viewWidth;
    /**
     * View的初始高度
     */
    private int viewHeight;
    /**
     * View宽度与高度的比例
     */
    private final static float WIDTH_HEIGHT_RATIO = 1.1538461f;
    /**
     * View宽度与圆环宽度的比例
     */
    private final static float WIDTH_PATHWIDTH_RATIO = 13.613636f;
    /**
     * View宽度与字体大小的比例
     */
    private final static float WIDTH_TEXTSIZE_RATIO = 16.63889f;
    /**
     * 字体宽度（大概）与文字距离圆的距离的比例
     */
    private final static float TEXTWIDTH_TEXTDISTANCE_RATIO = 4;
    /**
     * 字体高度与文字距离圆的距离的比例
     */
    private final static float TEXTHEIGHT_TEXTDISTANCE_RATIO = 2;
    /**
     * 圆环宽度
     */
    private int pathWidth;
    /**
     * 圆环的矩形
     */
    private RectF arcRectF;
    /**
     * 分数字体大小
     */
    private int textSize;
    /**
     * 分数字的宽度
     */
    private int textWidth;
    /**
     * 分数字的高度
     */
    private int textHeight;
    /**
     * 第一个分数字的X
     */
    private int textX;
    /**
     * 分数字的Y
     */
    private int textY;

    /**
     * 空白路径画笔
     */
    private Paint paint_empty;
    /**
     * 进度路径画笔
     */
    private Paint paint_full;
    /**
     * 空白文字画笔
     */
    private Paint paint_text_empty;
    /**
     * 进度文字画笔
     */
    private Paint paint_text_full;

    /**
     * 战斗力最小分值
     */
    private static final int SCORE_MIN = 2000;
    /**
     * 战斗力最大分值
     */
    private static final int SCORE_MAX = 5600;
    /**
     * 当前分数的角度
     */
    private int scoreAngle;
    /**
     * 弧开始绘画的角度偏移
     */
    private static final int ARC_START_ANGLE = 136;
    /**
     * 弧绘画的范围角度
     */
    private static final int ARC_SWEEP_ANGLE = 268;
    /**
     * 分值字符串
     */
    private static final String[] SCORE_STRS = new String[]{"2000", "2400", "2800",
            "3200", "3600", "4000", "4400", "4800", "5200", "5600",};


    public FightingCapacityDashboard(Context context) {
        super(context);
        init();
    }

    public FightingCapacityDashboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FightingCapacityDashboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        paint_empty = new Paint();
        paint_full = new Paint();
        paint_text_empty = new Paint();
        paint_text_full = new Paint();

        paint_empty.setAntiAlias(true);
        paint_full.setAntiAlias(true);

        paint_empty.setStyle(Paint.Style.STROKE);
        paint_full.setStyle(Paint.Style.STROKE);

        paint_empty.setColor(0xfff0f0f0);// 灰色
        paint_full.setColor(0xffd14946);// 红色
        paint_text_empty.setColor(0xff333333);// 灰色
        paint_text_full.setColor(0xffd14946);// 红色


        // pathWidth is still 0 here, which gives hairline strokes until onMeasure sets the real
        // width.
        paint_empty.setStrokeWidth(pathWidth);
        paint_full.setStrokeWidth(pathWidth);

    }

    /**
     * 设置战斗力分值
     *
     * @param score 分值
     */
    public void setScore(int score) {
        // Maps the score linearly onto the 268 degree sweep and truncates: 3800 gives 136 + 1800 /
        // 3600 * 268 = 270. Scores at or below the minimum stay at the start angle.
        if (score > SCORE_MIN) {
            scoreAngle = (int) (ARC_START_ANGLE + (score - SCORE_MIN) / (float) (SCORE_MAX - SCORE_MIN) * ARC_SWEEP_ANGLE);
        } else {
            scoreAngle = ARC_START_ANGLE;
        }
        // postInvalidate asks for a redraw and can be called off the UI thread.
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        viewHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // Fits the ratio inside both given sizes. 720 by 700 gives height 624, which fits. 720 by
        // 600 does not, so the width shrinks to 600 * 1.1538461 = 692.
        int heightWithWidth = (int) (viewWidth / WIDTH_HEIGHT_RATIO);// 根据宽计算高
        if (heightWithWidth > viewHeight) {// 如果高小于计算出来的高度
            viewWidth = (int) (viewHeight * WIDTH_HEIGHT_RATIO);
        } else {
            viewHeight = heightWithWidth;
        }
        setMeasuredDimension(viewWidth, viewHeight);
        // At width 720 the stroke is 52, and the ring bounds span 26 to 694 on both axes. That is
        // a square of the width centred at (360, 360), inset half a stroke so the ring stays
        // inside.
        pathWidth = (int) (viewWidth / WIDTH_PATHWIDTH_RATIO);
        paint_empty.setStrokeWidth(pathWidth);
        paint_full.setStrokeWidth(pathWidth);

        // 圆弧的矩形
        arcRectF = new RectF(pathWidth / 2, pathWidth / 2, viewWidth - pathWidth / 2, viewWidth - pathWidth / 2);

        textSize = (int) (viewWidth / WIDTH_TEXTSIZE_RATIO);
        paint_text_empty.setTextSize(textSize);
        paint_text_full.setTextSize(textSize);
        // Every label has four digits, so the first one's measured width stands for all of them,
        // and the font size stands for their height.
        textWidth = Math.round(paint_text_empty.measureText(SCORE_STRS[0]));
        textHeight = textSize;
        // Starts from the inner ring radius, (bounds width - stroke) / 2, which is 308 at width
        // 720. It then takes off a quarter of the label width and half its height, and textY puts
        // the baseline that far above the centre.
        int textDistance = (int) ((arcRectF.width() - pathWidth) / 2 - textWidth / TEXTWIDTH_TEXTDISTANCE_RATIO - textHeight / TEXTHEIGHT_TEXTDISTANCE_RATIO);
        // 文字的起始X
        textX = viewWidth / 2 - textWidth / 2;
        // 文字的起始Y
        textY = viewWidth / 2 - textDistance;
    }

    /**
     * Rotates about the text anchor, draws, then rotates back by the same angle so later drawing
     * is unaffected. A zero angle skips both rotations.
     */
    private void drawText(Canvas canvas, String text, float x, float y, Paint paint, float rotateAngle) {
        if (rotateAngle != 0) {
            canvas.rotate(rotateAngle, x, y);
        }
        canvas.drawText(text, x, y, paint);
        if (rotateAngle != 0) {
            canvas.rotate(-rotateAngle, x, y);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float currAngle = ARC_START_ANGLE;// 当前弧的起始角度
        // Nine 28 degree segments and eight 2 degree gaps fill exactly the 268 degree sweep.
        float arcAngle = 28;// 每段弧的角度，段间相隔2度
        int scoreArcIndex = 0;// 当前分值在第几个弧上
        for (int line = 1; line < 10; line++) {
            // A segment ending before the score angle is all red, one the angle falls in or ends
            // at is split, and later ones are grey. With angle 270, the segments from 136 to 226
            // are red, the one from 256 is 14 degrees red and 14 grey, and scoreArcIndex becomes
            // 5.
            if (currAngle + arcAngle < scoreAngle) {// 弧完全在分数右边
                canvas.drawArc(arcRectF, currAngle, arcAngle, false, paint_full);
            } else {// 弧包括分数
                if (currAngle < scoreAngle) {// 弧的起点在分数之前
                    canvas.drawArc(arcRectF, currAngle, scoreAngle - currAngle, false, paint_full);
                    // Skips the grey part when the score lands exactly on the segment end, where
                    // its sweep would be zero.
                    if (currAngle + arcAngle - scoreAngle > 0) {
                        canvas.drawArc(arcRectF, scoreAngle, currAngle + arcAngle - scoreAngle, false, paint_empty);
                    }
                    scoreArcIndex = line;
                } else {// 弧都在分数左边
                    canvas.drawArc(arcRectF, currAngle, arcAngle, false, paint_empty);
                }
            }
            currAngle += arcAngle + 2;
        }

        // Rotating the anchor above the centre by -136 puts the first label at 134 degrees, beside
        // the ring start. Each 30 degree step reaches the next segment boundary, ending at 44
        // degrees.
        float angleTmp = -ARC_START_ANGLE;
        for (int line = 0; line < 10; line++) {
            canvas.save();
            canvas.rotate(angleTmp, viewWidth / 2, viewWidth / 2);
            // With scoreArcIndex 5, labels 2000 to 3600 are red and the rest grey.
            if (line < scoreArcIndex) {
                canvas.drawText(SCORE_STRS[line], textX, textY, paint_text_full);
            } else {
                canvas.drawText(SCORE_STRS[line], textX, textY, paint_text_empty);
            }
            canvas.restore();
            angleTmp += arcAngle + 2;
        }
    }
}
