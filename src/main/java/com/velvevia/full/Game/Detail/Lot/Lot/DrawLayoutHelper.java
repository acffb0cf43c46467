/*
 * Binds the draw page's views and forwards clicks on the draw button to the owning activity
 * through LayoutHelperCB. setDrawResult toggles two panels so that either the result text or the
 * undrawn state is visible, never both.
 */
package com.velvevia.full.Game.Detail.Lot.Lot;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.R;

public class DrawLayoutHelper extends LayoutHelper {
    private LayoutHelperCB layoutHelperCB;
    private Button button_draw;
    private TextView textView_drawresult;
    private LinearLayout layout_draw,layout_undraw;
    public DrawLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);
        this.layoutHelperCB = layoutHelperCB;
        // Views are looked up in the activity's inflated layout, so that layout must contain these
        // ids before this constructor runs; the click listener set below would otherwise hit a
        // null button.
        textView_drawresult = (TextView) baseAc.findViewById(R.id.TextView_drawresult);
        button_draw = (Button) baseAc.findViewById(R.id.button_draw);
        layout_draw = (LinearLayout) baseAc.findViewById(R.id.layout_draw);
        layout_undraw = (LinearLayout) baseAc.findViewById(R.id.layout_undraw);
        button_draw.setOnClickListener(onDrawClickListener);
    }
    /**
     * The lifecycle hooks have no work to do in this helper.
     */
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

    private View.OnClickListener onDrawClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            layoutHelperCB.onDrawClick();
        }
    };


    /**
     * null selects the undrawn panel; a non-null string is written into the result text and the
     * draw panel is shown.
     */
    public void setDrawResult(String drawResult){
        if(drawResult == null){
            layout_draw.setVisibility(View.GONE);
            layout_undraw.setVisibility(View.VISIBLE);
        }else{
            textView_drawresult.setText(drawResult);
            layout_draw.setVisibility(View.VISIBLE);
            layout_undraw.setVisibility(View.GONE);
        }
    }

    /**
     * Implemented by the activity, and fired once for each button click.
     */
    public interface LayoutHelperCB{
        void onDrawClick();
    }
}
