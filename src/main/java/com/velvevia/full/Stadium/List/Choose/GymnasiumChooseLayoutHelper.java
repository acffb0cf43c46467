/*
 * Binds the gymnasium choice screen: it sets the title, attaches the adapter to the list view, and
 * forwards clicks on the area button and the title bar's right button to the callback. The
 * activity pushes the area label and the list data back through setAddr and setDate. The lifecycle
 * overrides do nothing.
 */
package com.velvevia.full.Stadium.List.Choose;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.ListLayoutHelper;
import com.velvevia.full.R;
import com.velvevia.full.Stadium.Model.Gymnsium;

import java.util.ArrayList;

public class GymnasiumChooseLayoutHelper extends ListLayoutHelper {
    private GymnasiumChooseAdapter adapter;
    private LayoutHelperCB layoutHelperCB;
    private TextView textView_area;

    public GymnasiumChooseLayoutHelper(BaseAc baseAc,
                                       Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB, ListLayoutHelperListener listLayoutHelperListener) {
        super(baseAc, savedInstanceState, intent, listLayoutHelperListener);
        setTitle(baseAc.getString(R.string.choosegymnsium));
        this.layoutHelperCB = layoutHelperCB;
        textView_area = (TextView) baseAc.findViewById(R.id.TextView_area);
        adapter = new GymnasiumChooseAdapter(baseAc);
        // refreshListView comes from the parent helper, which finds it by the id returned from
        // getListViewId.
        refreshListView.setAdapter(adapter);
        baseAc.findViewById(R.id.Button_titlebar_right).setOnClickListener(onClickListener);
        baseAc.findViewById(R.id.Button_area).setOnClickListener(onClickListener);
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor registers it on both buttons.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Clicks from any other view id are ignored.
            switch (view.getId()) {
                case R.id.Button_area:
                    layoutHelperCB.onAddrClick(view);
                    break;
                case R.id.Button_titlebar_right:
                    layoutHelperCB.onAddGymnasium();
                    break;
            }
        }
    };

    public void setAddr(String param) {
        textView_area.setText(param);
    }

    /**
     * The adapter keeps this list and calls notifyDataSetChanged.
     */
    public void setDate(ArrayList<Gymnsium> data) {
        adapter.setData(data);
    }

    @Override
    protected int getListViewId() {
        return R.id.WaterDropListView;
    }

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

    /**
     * Implemented by the activity to react to the area button and the add button.
     */
    public interface LayoutHelperCB {
        void onAddGymnasium();

        void onAddrClick(View view);
    }
}
