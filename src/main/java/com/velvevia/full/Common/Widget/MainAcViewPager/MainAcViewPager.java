/*
 * ViewPager that ignores all touch input, so pages change only through setCurrentItem calls.
 */
package com.velvevia.full.Common.Widget.MainAcViewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 主界面ViewPager：只由底部按钮切换页面，不响应滑动
 * （MainLayoutHelper没有页面变化监听，滑动会使底部按钮与页面不一致）
 */
public class MainAcViewPager extends ViewPager {

    public MainAcViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // False in both handlers lets touches reach child views and never starts a swipe.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
