/*
 * Wires the search page's views. It sets the title, attaches a GymnasiumSearchAdapter to the
 * refresh list, and watches the search box so that each edit is passed on as a keyword.
 * LayoutHelperCB merges the base list callbacks, the adapter's row actions and the search-text
 * callback, so a single object, the activity, receives all three. setData forwards result lists
 * straight to the adapter.
 */
package com.velvevia.full.Stadium.List.Search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.widget.EditText;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.ListLayoutHelper;
import com.velvevia.full.Common.Listener.SimpleTextWatcher;
import com.velvevia.full.Common.Widget.RefreshListView.RefreshListView;
import com.velvevia.full.R;
import com.velvevia.full.Stadium.Model.Gymnsium;

import java.util.ArrayList;

public class GymnasiumSearchLayoutHelper extends ListLayoutHelper {

    private GymnasiumSearchAdapter adapter;
    private LayoutHelperCB layoutHelperCB;

    @Override
    protected int getListViewId() {
        return R.id.RefreshListView;
    }

    /**
     * One callback type covers list, row and search events, so the same object can be handed both
     * to the base class and to the adapter.
     */
    public interface LayoutHelperCB extends ListLayoutHelper.ListLayoutHelperListener, GymnasiumSearchAdapter.OnItemOperationListener {
        void onSearchTextChange(String keyword);
    }

    public GymnasiumSearchLayoutHelper(BaseAc ac, Bundle savedInstanceState, Intent getIntent, LayoutHelperCB layoutHelperCB) {
        super(ac, savedInstanceState, getIntent, layoutHelperCB);
        this.layoutHelperCB = layoutHelperCB;
        setTitle(ac.getString(R.string.gymnasium_search));

        // The activity's layout must already be inflated when this constructor runs, because the
        // list and the search box are looked up from it.
        RefreshListView refreshListView = (RefreshListView) ac.findViewById(getListViewId());
        // The callback doubles as the adapter's row listener, so phone and map taps reach the same
        // object.
        adapter = new GymnasiumSearchAdapter(ac, layoutHelperCB);
        refreshListView.setAdapter(adapter);

        EditText editText = (EditText) ac.findViewById(R.id.EditText);
        // Field initializers run before the constructor body, so simpleTextWatcher is already set
        // here.
        editText.addTextChangedListener(simpleTextWatcher);
    }

    public void setData(ArrayList<Gymnsium> data) {
        adapter.setDate(data);
    }

    private SimpleTextWatcher simpleTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every change, deletions included, and passes the whole current text,
            // which may be empty.
            layoutHelperCB.onSearchTextChange(s.toString());
        }
    };
}
