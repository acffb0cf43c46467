/*
 * Runs a paged, pull-to-refresh list inside a RefreshListView found by the id from getListViewId.
 * A pull, the more button and scrolling onto the last row all ask the listener for a page through
 * onLoadByPage. The caller reports the outcome with loadSuccess or loadFail, which hide the
 * loading indicators; on success, the requested page also becomes the current one. Item clicks
 * reach the listener with header rows subtracted. The lifecycle callbacks do nothing.
 */
package com.velvevia.full.Base.Page.Helper.Layout;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Fragment.BaseFragment;
import com.velvevia.full.Common.Widget.RefreshListView.RefreshListView;

public abstract class ListLayoutHelper extends LayoutHelper implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

    public interface ListLayoutHelperListener {
        void onLoadByPage(int pageIndex);

        void onItemClickListener(View view, int postion);

        boolean hasNextPage();
    }

    private ListLayoutHelperListener listLayoutHelperListener;

    protected RefreshListView refreshListView;

    /**
     * currPageIndex is the last page that loaded successfully, and loadingPageIndex is the one
     * most recently requested. They can differ only while a load is pending or after a failure.
     */
    private int currPageIndex = 1;
    private int loadingPageIndex = 1;
    /**
     * The last visible row seen by the previous onScroll call, used to detect scrolling down onto
     * the final row.
     */
    private int prevLastVisibleItemPosition;
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Header rows count in the ListView position, so with one header the first data row
            // arrives as position 1 and is reported as 0.
            listLayoutHelperListener.onItemClickListener(view, position - refreshListView.getListView().getHeaderViewsCount());
        }
    };
    private View.OnClickListener onMoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onLoadMore();
        }
    };

    public ListLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, ListLayoutHelperListener listLayoutHelperListener) {
        super(baseAc, savedInstanceState, intent);
        // getListViewId is called from this constructor, before any subclass constructor body
        // runs, so it must not depend on subclass instance fields.
        refreshListView = (RefreshListView) baseAc.findViewById(getListViewId());
        this.listLayoutHelperListener = listLayoutHelperListener;
        initListView();
    }

    public ListLayoutHelper(BaseAc baseAc, BaseFragment baseFragment, View contentView, Bundle savedInstanceState, ListLayoutHelperListener listLayoutHelperListener) {
        super(baseAc, baseFragment, contentView, savedInstanceState);
        refreshListView = (RefreshListView) contentView.findViewById(getListViewId());
        this.listLayoutHelperListener = listLayoutHelperListener;
        initListView();
    }

    private void initListView() {
        refreshListView.setOnRefreshListener(this);
        refreshListView.setOnScrollListener(this);
        refreshListView.getListView().setOnItemClickListener(onItemClickListener);
        refreshListView.setOnMoreClickListener(onMoreClickListener);
    }

    public void refresh() {
        // Shows the spinner from code and then requests page 1 through onRefresh, the same method
        // a user pull reaches.
        refreshListView.setRefreshing(true);
        onRefresh();
    }

    public void more() {
        // Only shows the footer progress; unlike onLoadMore, it does not request a page.
        refreshListView.showFootView();
        refreshListView.showProgress();
    }

    public void loadSuccess() {
        if (loadingPageIndex == 1) {
            loadRefreshSuccess();
        } else {
            loadMoreSuccess();
        }
        // The page is committed only on success. With currPageIndex 2, onLoadMore requests page 3;
        // success makes the current page 3, while loadFail leaves it at 2, so the next load-more
        // asks for page 3 again.
        currPageIndex = loadingPageIndex;
    }

    public int getLoadingPageIndex() {
        return loadingPageIndex;
    }

    public void loadFail() {
        if (loadingPageIndex == 1) {
            loadRefresFail();
        } else {
            loadMoreFail();
        }
    }

    private void loadRefreshSuccess() {
        hideLoadingView();
    }

    private void loadRefresFail() {
        hideLoadingView();
    }

    private void loadMoreSuccess() {
        hideLoadingView();
    }

    private void loadMoreFail() {
        hideLoadingView();
    }

    private void hideLoadingView() {
        // Stops the pull spinner, puts the more button back in the footer and re-enables the list
        // that onLoadMore disabled.
        refreshListView.setRefreshing(false);
        refreshListView.showMoreButton();
        refreshListView.setEnabled(true);
    }

    @Override
    public void onRefresh() {
        loadingPageIndex = 1;
        listLayoutHelperListener.onLoadByPage(loadingPageIndex);
    }

    public void onLoadMore() {
        loadingPageIndex = currPageIndex + 1;
        listLayoutHelperListener.onLoadByPage(loadingPageIndex);
        // The list stays disabled until loadSuccess or loadFail reaches hideLoadingView.
        refreshListView.setEnabled(false);
        refreshListView.showFootView();
        refreshListView.showProgress();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int currLastVisibleItemPosition = this.refreshListView.getListView().getLastVisiblePosition();
        // Loads more only when three tests pass: the last visible row moved down since the
        // previous callback, it is the adapter's final row, and the visible span is smaller than
        // count minus one. With 20 rows, showing 12 to 19 after 11 to 18 passes all three. A 5-row
        // list showing 0 to 4 fails the last test, because 4 is not below 4, so a list that fits
        // on screen never loads more on its own.
        if (currLastVisibleItemPosition > this.prevLastVisibleItemPosition && currLastVisibleItemPosition == (this.refreshListView.getListView().getAdapter().getCount() - 1) && (currLastVisibleItemPosition - this.refreshListView.getListView().getFirstVisiblePosition()) < (this.refreshListView.getListView().getAdapter().getCount() - 1)) {
            // No page is requested when the listener reports no next page or while the list
            // reports that it is loading.
            if (listLayoutHelperListener.hasNextPage() && !refreshListView.isLoading()) {
                onLoadMore();
            }
        }

        // Updated on every callback, including one that starts a load, so holding at the bottom
        // does not fire again until the last visible row moves down again.
        this.prevLastVisibleItemPosition = currLastVisibleItemPosition;
    }

    protected abstract int getListViewId();

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }
}
