/*
 * Horizontal scroll strip whose single child is a LinearLayout of tab views supplied by an
 * abstract adapter. setAdapter rebuilds the tabs, and each tab's click calls selectedTab with its
 * index. Selecting marks the chosen tab and all its descendants selected and clears the others. It
 * then scrolls to the chosen tab's left offset and tells the listener.
 */
package com.velvevia.full.Common.Widget.ScorllTab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class ScrollTab extends HorizontalScrollView {

    private LinearLayout container;
    private Context mContext;
    private boolean waitToScroll;
    private OnTabChangeListener onTabChangeListener;
    private TabAdapter tabAdapter;

    private void init(Context context) {
        mContext = context;
        container = new LinearLayout(mContext);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container);
    }

    public ScrollTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ScrollTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScrollTab(Context context) {
        super(context);
        init(context);
    }

    public TabAdapter getAdapter() {
        return tabAdapter;
    }

    public void setAdapter(TabAdapter tabAdapter) {
        this.tabAdapter = tabAdapter;
        initTabs();
    }

    public void setOnTabChangeListener(OnTabChangeListener onTabChangeListener) {
        this.onTabChangeListener = onTabChangeListener;
    }

    private void initTabs() {
        container.removeAllViews();
        // Expects a non-null adapter. Each click listener captures its own final copy of the
        // index, so every tab reports the position it was added at.
        for (int i = 0; i < tabAdapter.getCount(); i++) {
            final int position = i;
            View tab = tabAdapter.getView(i);
            container.addView(tab);
            tab.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    selectedTab(position);
                }
            });
        }
    }

    public View getDataView(int position) {
        if (position >= container.getChildCount()) {
            return null;
        }
        return container.getChildAt(position);
    }

    public void selectedTab(final int position) {
        selectedTab(position, true);
    }

    public void selectedTab(final int position, boolean smoothSroll) {
        // Sums the widths of the tabs before the chosen one to get its left offset: with widths
        // 100, 120 and 80, selecting index 2 scrolls to 220. A position beyond the last tab
        // selects none, uses the total width and still reaches the listener.
        int width = 0;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            setViewSelected(child, position == i);
            if (i < position) {
                int childWidth = child.getWidth();
                // Tabs not yet laid out report width 0, so they are measured unconstrained to get
                // their natural width.
                if(childWidth == 0){
                    int w = MeasureSpec.makeMeasureSpec(0,
                            MeasureSpec.UNSPECIFIED);
                    child.measure(w, w);
                    childWidth = child.getMeasuredWidth();
                }
                width += childWidth;
            }
        }
        if(smoothSroll) {
            smoothScrollTo(width, 0);
        }else{
            scrollTo(width, 0);
        }
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChange(position);
        }
    }

    private void setViewSelected(View view, boolean isSelected) {
        // Recurses first, so every nested child takes the same selected state before the view
        // itself.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int j = 0; j < viewGroup.getChildCount(); j++) {
                setViewSelected(viewGroup.getChildAt(j), isSelected);
            }
        }
        view.setSelected(isSelected);
    }

    public interface OnTabChangeListener {
        void onTabChange(int position);
    }

    public static abstract class TabAdapter {

        ArrayList<String> tabsList = new ArrayList<String>();

        /**
         * The list passed in replaces the field's initial empty list. getCount treats null as no
         * tabs, but get does not.
         */
        public TabAdapter(ArrayList<String> tabsList) {
            this.tabsList = tabsList;
        }

        public int getCount() {
            return tabsList == null ? 0 : tabsList.size();
        }

        public String get(int position) {
            return tabsList.get(position);
        }

        public abstract View getView(int position);
    }

}
