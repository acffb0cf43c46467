/*
 * Owns the lot-result screen's views: a text showing the user's placement and a list of groups
 * backed by DrawResultAdapter. The activity pushes in the data and the placement text through
 * setData and setResult. Team taps travel from the adapter through onChildItemClick to
 * LayoutHelperCB unchanged.
 */
package com.velvevia.full.Game.Detail.Lot.LotResult.LotResult;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Game.Model.Group;
import com.velvevia.full.R;

import java.util.ArrayList;

public class DrawResultLayoutHelper extends LayoutHelper implements DrawResultAdapter.OnItemOperationListener{
    private LayoutHelperCB layoutHelperCB;
    private TextView textView_position;
    private ListView drawresult_listview;
    private DrawResultAdapter drawResultAdapter;
    public DrawResultLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);
        this.layoutHelperCB = layoutHelperCB;
        setTitle(baseAc.getString(R.string.draw_result));
        textView_position = (TextView) baseAc.findViewById(R.id.TextView_position);
            drawresult_listview = (ListView) baseAc.findViewById(R.id.drawresult_listview);
            // The helper itself is the adapter's listener, which links nested team clicks to the
            // activity.
            drawResultAdapter = new DrawResultAdapter(baseAc, this);
            drawresult_listview.setAdapter(drawResultAdapter);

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
    public void setResult(String position){

        // null hides the placement text rather than leaving old text visible.
        if(position == null){
            textView_position.setVisibility(View.GONE);
        }else{
            textView_position.setText(position);
            textView_position.setVisibility(View.VISIBLE);
        }
    }

    public void setData(ArrayList<Group> data){
        // The adapter stores this list and refreshes its rows.
        drawResultAdapter.setData(data);
    }

    @Override
    public void onChildItemClick(int groupPosition, int teamPosition) {
        layoutHelperCB.onItemClick(groupPosition,teamPosition);
    }

    /**
     * Implemented by the activity, which turns the two indexes into a team.
     */
    public interface LayoutHelperCB{
        void onItemClick(int groupPosition, int teamPosition);
    }
}
