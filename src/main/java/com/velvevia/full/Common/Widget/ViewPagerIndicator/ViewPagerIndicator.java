/*
 * Draws one small view per ViewPager page in a horizontal row and marks the current page by
 * enabling one view and disabling the rest, so the background drawable decides how each state
 * looks. setIndicatorSetting rebuilds the row from the adapter's page count and registers this
 * view as the pager's listener. After that, onPageSelected drives setCurrIndex, which works only
 * on viewList.
 */
package com.velvevia.full.Common.Widget.ViewPagerIndicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class ViewPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    /**
     * Kept in step with the children by the addView and removeAllViews overrides below, so index i
     * is the view for page i.
     */
    private ArrayList<View> viewList = new ArrayList<View>();

    public ViewPagerIndicator(Context context) {
        super(context);
        init();
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setIndicatorSetting(ViewPager viewPager, int drawableResId, int imageWidth, int imageHieght,
                                    int dip3, int defaultIndex) {
        removeAllViews();
        // The pager must already have an adapter, because the page count is read from it here.
        int count = viewPager.getAdapter().getCount();
        if (count > 0) {
            // The first view gets no left margin and each later one gets dip3 pixels, so dip3 is
            // the gap between neighbours: 3 pages give 3 views and 2 gaps.
            View view_first = createView(drawableResId, imageWidth, imageHieght, 0);
            addView(view_first);

            for (int i = 1; i < count; i++) {
                View view = createView(drawableResId, imageWidth, imageHieght, dip3);
                addView(view);
            }

            setCurrIndex(defaultIndex);
        }

        viewPager.addOnPageChangeListener(this);
    }

    public void addView(View view) {
        super.addView(view);

        viewList.add(view);
    }

    public void removeAllViews() {
        super.removeAllViews();

        viewList.clear();
    }

    public void setCurrIndex(int index) {
        // Any index outside 0..size-1 falls back to 0; for example, 5 with 3 views selects the
        // first. With no views the loop does nothing.
        if (index < 0) {
            index = 0;
        }
        else if (index >= viewList.size()) {
            index = 0;
        }

        for (int i = 0; i < viewList.size(); i++) {
            if (i == index) {
                viewList.get(i).setEnabled(true);
            }
            else {
                viewList.get(i).setEnabled(false);
            }
        }
    }

    private View createView(int drawableResId, int width, int heiht, int dip3) {
        View view = new View(getContext());

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, heiht);
        layoutParams.leftMargin = dip3;
        view.setLayoutParams(layoutParams);

        view.setBackgroundResource(drawableResId);

        return view;
    }

    @Override
    public void onPageSelected(int position) {
        setCurrIndex(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
