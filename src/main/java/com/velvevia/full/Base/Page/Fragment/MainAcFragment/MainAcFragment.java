/*
 * Adds a first-show hook to the base fragment. onFirstShow runs once, at the first moment the
 * fragment is both visible to the user and has its view created, whichever of those two happens
 * last.
 */
package com.velvevia.full.Base.Page.Fragment.MainAcFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.logmanager.Log;
import com.velvevia.full.Base.Page.Fragment.BaseFragment;

public abstract class MainAcFragment extends BaseFragment {

    private boolean isVisible = false;
    private boolean isCreated = false;
    /**
     * Never reset, not even in onDestroyView, so onFirstShow fires at most once per fragment
     * instance even if its view is rebuilt.
     */
    private boolean isFirstCreate = false;

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
        checkShow();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        this.isCreated = true;
        checkShow();
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.isCreated = false;
    }

    private void checkShow() {
        // Called from both setUserVisibleHint and onCreateView, because either event can be the
        // one that completes the pair.
        if (this.isVisible && this.isCreated && !isFirstCreate) {
            onFirstShow();
            Log.v(getPageName() + " " + "on fist show");
            isFirstCreate = true;
        }
    }

    protected abstract void onFirstShow();

}
