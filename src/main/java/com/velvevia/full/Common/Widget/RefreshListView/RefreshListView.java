/*
 * Puts a ListView built in code inside a swipe-to-refresh layout and gives it a load-more footer
 * that shows either a button or a progress row. Attributes given to this layout are passed on to
 * the inner list. The footer starts hidden; callers show it with showFootView and switch between
 * button and progress with showMoreButton and showProgress. isLoading combines the layout's
 * refresh state with the progress row's visibility, so it reflects whichever of those two the
 * caller last chose.
 */
package com.velvevia.full.Common.Widget.RefreshListView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevia.full.R;

public class RefreshListView extends SwipeRefreshLayout {

    private ListView listView;
    private View footView;
    private Button button_more;
    private View container_progress;
    private TextView textView_progress;
    private int footViewHeight;

    public RefreshListView(Context context) {
        super(context);
        init(context, null);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @SuppressLint("InflateParams")
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Passing attrs lets layout attributes written for this widget reach the inner
            // ListView.
            listView = new ListView(context, attrs);
        } else {
            listView = new ListView(context);
        }
        listView.setId(R.id.fragment_listview);
        listView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(listView);

        // Inflated without a parent, so the footer has no layout params yet. resetPullView gives
        // it AbsListView params and measures it so its height is known before layout.
        footView = LayoutInflater.from(context).inflate(R.layout.item_refreshlistview_footview, null);
        button_more = (Button) footView.findViewById(R.id.button_more);
        container_progress = footView.findViewById(R.id.LinearLayout_progress);
        textView_progress = (TextView) footView.findViewById(R.id.TextView_progress);
        resetPullView(footView);
        footViewHeight = footView.getMeasuredHeight();
        // Added with isSelectable false, so the footer row itself cannot be selected in the list.
        listView.addFooterView(footView, null, false);
        hideFootView();
    }

    /**
     * 获取ListView对象
     */
    public ListView getListView() {
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        listView.setOnScrollListener(l);
    }

    public void setEmptyView(View view) {
        listView.setEmptyView(view);
    }

    /**
     * 加载更多的按钮，不用时，我们需要把它隐藏
     */
    public void setOnMoreClickListener(OnClickListener l) {
        button_more.setOnClickListener(l);
    }

    /**
     * 隐藏底部button
     */
    public void hideFootView() {
        // A negative bottom padding equal to the footer's measured height, plus GONE, keeps the
        // hidden footer from taking space. showFootView restores zero padding.
        footView.setPadding(footView.getPaddingLeft(), footView.getPaddingTop(), footView.getPaddingRight(), -footViewHeight);
        footView.setVisibility(GONE);
    }

    /**
     * 显示底部button
     */
    public void showFootView() {
        footView.setPadding(footView.getPaddingLeft(), footView.getPaddingTop(), footView.getPaddingRight(), 0);
        footView.setVisibility(VISIBLE);
    }

    /**
     * 可单击更多按钮
     */
    public void showMoreButton() {
        button_more.setVisibility(View.VISIBLE);
        container_progress.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示进度条
     */
    public void showProgress() {
        button_more.setVisibility(View.INVISIBLE);
        container_progress.setVisibility(View.VISIBLE);
    }

    public void setMoreButtonText(String text) {
        button_more.setText(text);
    }

    public void setProgressText(String text) {
        textView_progress.setText(text);
    }

    /**
     * 是否正在刷新
     */
    public boolean isLoadingRefresh() {
        return isRefreshing();
    }

    /**
     * 是否正在加载更多
     */
    public boolean isLoadingMore() {
        // Reads only the progress row's own visibility, as set by showProgress and showMoreButton,
        // not whether the footer is shown.
        return container_progress.getVisibility() == View.VISIBLE;
    }

    /**
     * 是否正在刷新或加载更多
     */
    public boolean isLoading() {
        return isLoadingRefresh() || isLoadingMore();
    }

    /**
     * Measures the footer before it is attached. The width spec comes from getChildMeasureSpec
     * with an empty parent spec. The height is exact when a positive height is set, and otherwise
     * unspecified so the view takes its natural height.
     */
    private void resetPullView(View pullView) {
        ViewGroup.LayoutParams layoutParams = pullView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            pullView.setLayoutParams(layoutParams);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);
        int childHeightSpec;
        int tempHeight = layoutParams.height;
        if (tempHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(tempHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(tempHeight, MeasureSpec.UNSPECIFIED);
        }
        pullView.measure(childWidthSpec, childHeightSpec);
    }

}
